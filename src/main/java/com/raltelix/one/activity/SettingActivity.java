/*
 * Lets the user edit four profile values (gender, birth year, height and weight) and saves each
 * one in PrefsUtils under its own key. bindViews loads the saved strings, with placeholder
 * defaults, into the text views and wires each row to a dialog. Each dialog callback updates the
 * text view and writes the same formatted string back to preferences, so the text shown is the
 * text stored. The height and weight dialogs are created once and reused; a new gender or year
 * picker is created on every tap.
 */
package com.raltelix.one.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.raltelix.one.base.BaseActivity;
import com.raltelix.one.dialog.InputDialog;
import com.raltelix.one.dialog.YearPickerDialog;
import com.raltelix.one.dialog.GenderPickerDialog;
import com.raltelix.one.presenter.impl.SettingPresenter;
import com.raltelix.one.util.PrefsUtils;
import com.susan.seven.R;
import contract.SettingView;

public class SettingActivity extends BaseActivity<SettingPresenter> implements SettingView {

    public static final String TAG = SettingActivity.class.getSimpleName();
    public static void start(Context context, String ref) {
        Intent intent = new Intent(context, SettingActivity.class);
        intent.putExtra("ref", ref);
        context.startActivity(intent);
    }


    private ImageView backView;
    private LinearLayout genderLayout;
    private TextView genderView;
    private LinearLayout birthLayout;
    private TextView birthView;
    private LinearLayout heightLayout;
    private TextView heightView;
    private LinearLayout weightLayout;
    private TextView weightView;

    /**
     * Created once in bindViews and reused on every tap, so the confirm and cancel listeners set
     * there stay attached for the life of the activity.
     */
    private InputDialog heightDialog;
    private InputDialog weightDialog;
    private String gender;
    private String birth;
    private String height;
    private String weight;

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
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
    protected SettingPresenter createPresenter() {
        return new SettingPresenter(this);
    }


    protected void bindViews(){
        backView = findViewById(R.id.iv_back);
        genderLayout = findViewById(R.id.ll_gender);
        genderView = findViewById(R.id.tv_gender);
        birthLayout = findViewById(R.id.ll_birth);
        birthView = findViewById(R.id.tv_birth);
        heightLayout = findViewById(R.id.ll_heigh);
        heightView = findViewById(R.id.tv_heigh);
        weightLayout = findViewById(R.id.ll_weight);
        weightView = findViewById(R.id.tv_weight);

        heightDialog = new InputDialog(this);
        weightDialog = new InputDialog(this);

        // These keys must match the ones written by the setters below character for character,
        // including "setting_heigh". Gender defaults to empty text; the others show placeholder
        // text until a value has been saved.
        gender = PrefsUtils.getInstance().getString("setting_gender", "");
        birth = PrefsUtils.getInstance().getString("setting_birth", "选择");
        height = PrefsUtils.getInstance().getString("setting_heigh", "填写");
        weight = PrefsUtils.getInstance().getString("setting_weight", "填写");

        genderView.setText(gender);
        birthView.setText(birth);
        heightView.setText(height);
        weightView.setText(weight);

        backView.setOnClickListener(this::onBackClicked);
        genderLayout.setOnClickListener(this::showGenderDialog);
        birthLayout.setOnClickListener(this::showBirthDialog);
        heightLayout.setOnClickListener(this::showHeightDialog);
        weightLayout.setOnClickListener(this::showWeightDialog);

        // Confirm saves the entered value and cancel dismisses the dialog that raised it; each
        // pair is wired to its own dialog instance.
        heightDialog.setOnConfirmListener(this::setHeight);
        heightDialog.setOnCancelClickListener(this::dismissHeightDialog);
        weightDialog.setOnCancelClickListener(this::dismissWeightDialog);
        weightDialog.setOnConfirmListener(this::setWeight);
    }


    private void showGenderDialog(View view){
        GenderPickerDialog dialog = new GenderPickerDialog(this);
        dialog.show();
        dialog.setOnGenderSelectedListener(this::setGender);
    }
    /**
     * The text is stored exactly as the picker supplies it, so reopening the screen shows the same
     * label.
     */
    private void setGender(String gender){
        genderView.setText(gender);
        PrefsUtils.getInstance().putString("setting_gender", gender);
    }

    private void showBirthDialog(View view){
        YearPickerDialog dialog = new YearPickerDialog(this, 1990);
        dialog.show();
        dialog.setOnYearSelectedListener(this::setBirth);

    }
    /**
     * The year is saved with its suffix, so 1995 is shown and stored as "1995年"; preferences hold
     * display text, not a bare number.
     */
    private void setBirth(int year){
        birthView.setText(year+"年");
        PrefsUtils.getInstance().putString("setting_birth", year+"年");
    }

    private void showHeightDialog(View view){
        // setContent is called again before each show, so the prompt is reset every time the
        // dialog opens.
        heightDialog.setContent("请输入当前身高（cm）", "", "");
        heightDialog.show();
    }
    /**
     * The unit is added before saving, so entering 172 stores and shows "172cm"; the text is
     * reloaded as is on the next visit.
     */
    private void setHeight(String height){
        heightView.setText(height+"cm");
        PrefsUtils.getInstance().putString("setting_heigh", height+"cm");
    }

    private void dismissHeightDialog(){
        heightDialog.dismiss();
    }
    private void dismissWeightDialog(){
        weightDialog.dismiss();
    }


    private void showWeightDialog(View view){
        weightDialog.setContent("请输入当前体重（kg）", "", "");
        weightDialog.show();
    }
    /**
     * Works the same way as setHeight: entering 60 stores and shows "60kg" under "setting_weight".
     */
    private void setWeight(String weight){
        weightView.setText(weight+"kg");
        PrefsUtils.getInstance().putString("setting_weight", weight+"kg");
    }





    private void onBackClicked(View view){
        finish();
    }


}
