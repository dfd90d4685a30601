/*
 * Shows one of three static information panels under a matching title, chosen by an integer passed
 * in the launch intent. start stores the page type under EXTRA_PAGE_TYPE, and bindViews reads it
 * back, sets the title and makes one of the three included views visible. The status bar is left
 * with light icons, and the back arrow finishes the activity.
 */
package com.raltelix.one.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.raltelix.one.base.BaseActivity;
import com.raltelix.one.presenter.impl.CommonPresenter;
import com.susan.seven.R;
import contract.BaseView;

public class PopularizationActivity extends BaseActivity<CommonPresenter> implements BaseView {
    
    public static final String TAG = PopularizationActivity.class.getSimpleName();
    /**
     * Launches the screen with the caller's ref string and the page type to show (1, 2 or 3).
     */
    public static void start(Context context, String ref, int pageType) {
        Intent intent = new Intent(context, PopularizationActivity.class);
        intent.putExtra("ref", ref);
        intent.putExtra(EXTRA_PAGE_TYPE , pageType);
        context.startActivity(intent);
    }

    /**
     * The intent key shared by start and bindViews. Both sides use this constant, so the exact
     * string only has to match itself.
     */
    public static final String EXTRA_PAGE_TYPE = "PAGE_TPYE";

    /**
     * Starts at 1 and is overwritten from the intent in bindViews.
     */
    private int pageType = 1; //1: 电池科普; 2:保养
    private ImageView backView;
    private TextView titleView;
    private View oneView;
    private View twoView;
    private View threeView;

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_popularization;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
        bindViews();
    }

    @Override
    protected CommonPresenter createPresenter() {
        return new CommonPresenter(this);
    }


    protected void bindViews(){
        // If the extra is absent, the default of 1 selects the battery panel, for example when the
        // screen is started by an intent built without start().
        pageType = getIntent().getIntExtra(EXTRA_PAGE_TYPE, 1);
        backView = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_title);
        oneView = findViewById(R.id.in_one);
        twoView = findViewById(R.id.in_two);
        threeView = findViewById(R.id.in_three);
        // Values 1, 2 and 3 each set the title and show one panel while hiding the other two. Any
        // other value matches no case, so the title text and panel visibility stay as the layout
        // declares them.
        switch (pageType){
            case 2: //保养常识
                titleView.setText("保养常识");
                oneView.setVisibility(View.GONE);
                twoView.setVisibility(View.VISIBLE);
                threeView.setVisibility(View.GONE);
                break;
            case 3://防爆教程
                titleView.setText("防爆教程");
                oneView.setVisibility(View.GONE);
                twoView.setVisibility(View.GONE);
                threeView.setVisibility(View.VISIBLE);
                break;
            case 1://电池科普
                titleView.setText("电池科普");
                oneView.setVisibility(View.VISIBLE);
                twoView.setVisibility(View.GONE);
                threeView.setVisibility(View.GONE);
                break;
        }

        backView.setOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View view){
        this.finish();
    }

}
