/*
 * Mine tab. newInstance stores the title in the arguments. onCreateView inflates the layout, shows
 * the title and wires four entries: three go through their activity's static start with TAG, and
 * feedback goes through a plain explicit Intent.
 */
package com.raltelix.one.main.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.raltelix.one.activity.AboutusActivity;
import com.raltelix.one.activity.DeviceInfoActivity;
import com.raltelix.one.activity.FeedbackActivity;
import com.raltelix.one.activity.SettingActivity;
import com.susan.seven.R;

/**
 * Mine tab: entries to settings, feedback, about and device info.
 */
public class MineFragment extends Fragment {

    public static final String TAG = "MineFragment";

    /**
     * Same pattern as the other tabs: the title must arrive through the arguments, which
     * onCreateView reads.
     */
    public static MineFragment newInstance(String title) {
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_mine, container, false);
        ((TextView) root.findViewById(R.id.tv_title)).setText(getArguments().getString("title"));
        root.findViewById(R.id.tv_setting).setOnClickListener(v -> SettingActivity.start(getContext(), TAG));
        // Feedback has no start helper here. The fragment's own startActivity launches it with an
        // explicit Intent that carries no extras.
        root.findViewById(R.id.tv_feedback).setOnClickListener(
                v -> startActivity(new Intent(getContext(), FeedbackActivity.class)));
        root.findViewById(R.id.tv_about).setOnClickListener(v -> AboutusActivity.start(getContext(), TAG));
        root.findViewById(R.id.tv_device_info).setOnClickListener(v -> DeviceInfoActivity.start(getContext(), TAG));
        return root;
    }
}
