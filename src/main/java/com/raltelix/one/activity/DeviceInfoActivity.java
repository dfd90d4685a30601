/*
 * Shows a read-only summary of the device: model, Android release, CPU, total memory, total
 * storage, screen size and three camera rows. bindViews, called from setupView, gathers every
 * value once. Each value is paired with its row layout: an empty value hides the row with GONE,
 * and any other value shows the row and sets its text. A CommonPresenter is created with this
 * activity as its view. The only interaction is the back arrow, which finishes the activity.
 */
package com.raltelix.one.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.raltelix.one.base.BaseActivity;
import com.raltelix.one.presenter.impl.CommonPresenter;
import com.raltelix.one.util.DeviceUtils;
import com.susan.seven.R;
import contract.BaseView;

public class DeviceInfoActivity extends BaseActivity <CommonPresenter> implements BaseView {
    
    /**
     * The simple class name, "DeviceInfoActivity", also returned as the page name.
     */
    public static final String TAG = DeviceInfoActivity.class.getSimpleName();
    /**
     * Launches this screen from any context, putting the caller's ref string under the "ref"
     * extra.
     */
    public static void start(Context context, String ref) {
        Intent intent = new Intent(context, DeviceInfoActivity.class);
        intent.putExtra("ref", ref);
        context.startActivity(intent);
    }

    private ImageView backView;
    private TextView phoneTypeView;
    private TextView systemView;
    private TextView cpuView;
    private TextView memoryView;
    private TextView storageView;
    private TextView screenView;
    private TextView frontCameraView;
    private TextView laterCameraView;
    private TextView laterCameraNumView;

    private LinearLayout phoneTypeLayout;
    private LinearLayout systemLayout;
    private LinearLayout cpuLayout;
    private LinearLayout memoryLayout;
    private LinearLayout storageLayout;
    private LinearLayout screenLayout;
    private LinearLayout frontCameraLayout;
    private LinearLayout laterCameraNumLayout;
    private LinearLayout laterCameraLayout;


    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_info;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        bindViews();
    }

    @Override
    protected CommonPresenter createPresenter() {
        return new CommonPresenter(this);
    }


    /**
     * All fields are looked up first because the visibility blocks below write to both the text
     * views and their row layouts.
     */
    protected void bindViews(){
        backView = findViewById(R.id.iv_back);
        phoneTypeView = findViewById(R.id.tv_phone_type);
        systemView = findViewById(R.id.tv_system);
        cpuView = findViewById(R.id.tv_cpu);
        memoryView = findViewById(R.id.tv_memory);
        storageView = findViewById(R.id.tv_storage);
        screenView = findViewById(R.id.tv_screen);
        frontCameraView = findViewById(R.id.tv_front_camera);
        laterCameraNumView = findViewById(R.id.tv_later_camera_num);
        laterCameraView = findViewById(R.id.tv_later_camera);

        phoneTypeLayout = findViewById(R.id.ll_phone_type);
        systemLayout = findViewById(R.id.ll_system);
        cpuLayout = findViewById(R.id.ll_cpu);
        memoryLayout = findViewById(R.id.ll_memory);
        storageLayout = findViewById(R.id.ll_storage);
        screenLayout = findViewById(R.id.ll_screen);
        frontCameraLayout = findViewById(R.id.ll_front_camera);
        laterCameraNumLayout = findViewById(R.id.ll_later_camera_num);
        laterCameraLayout = findViewById(R.id.ll_later_camera);

        //手机信息
        String phoneType = Build.MANUFACTURER +" " + Build.MODEL;
        // The "Android " prefix means this string is never empty either, so the system row always
        // shows.
        String system = "Android " + Build.VERSION.RELEASE;
        // CPU, memory and storage come from DeviceUtils; these three are the rows whose visibility
        // depends on what the helpers return.
        String cpu = DeviceUtils.getCpuName();
        String memory = DeviceUtils.getTotalMemory(this);
        String storage = DeviceUtils.getTotalStorage(this);

        //屏幕信息
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        // getMetrics fills dm in place with the default display's size.
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Height is written first, so a portrait screen 1080 pixels wide and 2400 tall reads
        // "2400*1080". The "*" keeps the string non-empty, so the screen row always shows.
        String screen = dm.heightPixels + "*" + dm.widthPixels;

        //视频设备信息
        String frontCamera = "";
        // All three camera values are empty strings, so TextUtils.isEmpty is true for each of them
        // and their rows are set to GONE below.
        String laterCameraNum = "";
        String laterCamera = "";

        // Every block follows the same pattern. TextUtils.isEmpty treats null and "" alike, so a
        // helper returning either one hides the row. Visibility is set in both branches, so the
        // result does not depend on the layout's default.
        if (TextUtils.isEmpty(phoneType)) {
            phoneTypeLayout.setVisibility(View.GONE);
        } else {
            phoneTypeLayout.setVisibility(View.VISIBLE);
            phoneTypeView.setText(phoneType);
        }

        if (TextUtils.isEmpty(system)) {
            systemLayout.setVisibility(View.GONE);
        } else {
            systemLayout.setVisibility(View.VISIBLE);
            systemView.setText(system);
        }

        if (TextUtils.isEmpty(cpu)) {
            cpuLayout.setVisibility(View.GONE);
        } else {
            cpuLayout.setVisibility(View.VISIBLE);
            cpuView.setText(cpu);
        }

        if (TextUtils.isEmpty(memory)) {
            memoryLayout.setVisibility(View.GONE);
        } else {
            memoryLayout.setVisibility(View.VISIBLE);
            memoryView.setText(memory);
        }

        if (TextUtils.isEmpty(storage)) {
            storageLayout.setVisibility(View.GONE);
        } else {
            storageLayout.setVisibility(View.VISIBLE);
            storageView.setText(storage);
        }

        if (TextUtils.isEmpty(screen)) {
            screenLayout.setVisibility(View.GONE);
        } else {
            screenLayout.setVisibility(View.VISIBLE);
            screenView.setText(screen);
        }

        if (TextUtils.isEmpty(frontCamera)) {
            frontCameraLayout.setVisibility(View.GONE);
        } else {
            frontCameraLayout.setVisibility(View.VISIBLE);
            frontCameraView.setText(frontCamera);
        }

        if (TextUtils.isEmpty(laterCameraNum)) {
            laterCameraNumLayout.setVisibility(View.GONE);
        } else {
            laterCameraNumLayout.setVisibility(View.VISIBLE);
            laterCameraNumView.setText(laterCameraNum);
        }

        if (TextUtils.isEmpty(laterCamera)) {
            laterCameraLayout.setVisibility(View.GONE);
        } else {
            laterCameraLayout.setVisibility(View.VISIBLE);
            laterCameraView.setText(laterCamera);
        }


        // The back arrow is the only click handler here; every other row is display only.
        backView.setOnClickListener(this::onBackClicked);
    }

    



    private void onBackClicked(View view){
        finish();
    }
}
