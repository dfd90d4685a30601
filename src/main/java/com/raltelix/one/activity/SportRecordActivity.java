/*
 * Shows a sports record screen with a back button, a count label, and three tabs for walking,
 * running and cycling that a ViewPager backs. initView calls initViews, which finds the views and
 * fills the titles. initData then builds the pager adapter from those titles, so it needs initView
 * to have run first. The count is static and any caller can change it through updateCount; it
 * keeps its value for the life of the process, and destroying the owning screen drops only the
 * label link.
 */
package com.raltelix.one.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import adapter.TabPagerAdapter;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.raltelix.one.base.BaseActivity;
import com.raltelix.one.presenter.impl.SportRecordPresenter;
import com.susan.seven.R;

import java.util.ArrayList;
import java.util.List;

public class SportRecordActivity extends BaseActivity<SportRecordPresenter> implements contract.SportRecordView {
    public static final String TAG = "SportRecordActivity";
    private ImageView backButton;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private TabPagerAdapter pagerAdapter;
    /**
     * Static so that updateCount can reach the view without an instance; the field is reassigned
     * by every instance's initViews and cleared when that instance is destroyed.
     */
    private static TextView tvNum;

    private List<String> titles = new ArrayList<String>();
    /**
     * Shared by all instances and never reset in this class, so the total carries over when the
     * screen is reopened. The label only shows it after the next updateCount call.
     */
    private static int count;

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Adds delta when isAdd is true; otherwise subtracts it with a floor of zero. With count 5, a
     * delta of 3 leaves 2, while a delta of 5 or 7 gives 0, because equal or larger deltas take
     * the else branch.
     */
    public static void updateCount(int delta, boolean isAdd) {
        if (isAdd) {
            count += delta;
        } else {
            if (count > delta) {
                count -= delta;
            } else {
                count = 0;
            }
        }
        Log.e("aaaaaa", "aaaa  " + count + "   aa " + delta);
        // tvNum is null until initViews has run and after the screen is destroyed; the count still
        // changes without a view.
        if (tvNum != null) {
            tvNum.setText(count + "");
        }
    }

    public static void start(Context context, String from) {
        Intent intent = new Intent(context, SportRecordActivity.class);
        intent.putExtra("ref", from);
        context.startActivity(intent);
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sport_record;
    }

    @Override
    protected void initData() {
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), titles,
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        viewPager.setAdapter(pagerAdapter);
        // With three titles the limit is 3, which keeps all pages alive once they are created.
        viewPager.setOffscreenPageLimit(titles.size());
        // 设置 TabLayout 的数据源
        tabLayout.setViewPager(viewPager);

        tabLayout.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip's selection in step when the user swipes to another page.
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        initViews();
    }

    @Override
    protected SportRecordPresenter createPresenter() {
        return new SportRecordPresenter(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer screen may already have taken the field; only this screen's own view is dropped.
        if (tvNum == findViewById(R.id.tv_num)) {
            tvNum = null;
        }
    }

    protected void initViews() {
        backButton = findViewById(R.id.iv_back);
        tvNum = findViewById(R.id.tv_num);
        tabLayout = findViewById(R.id.stl_view);
        viewPager = findViewById(R.id.tab_pager);
        // Titles are appended to the list, not replaced. The adapter built in initData takes this
        // list, so this order sets the tab order.
        titles.add("走路");
        titles.add("跑步");
        titles.add("骑行");
        backButton.setOnClickListener(this::onBackClick);

    }

}
