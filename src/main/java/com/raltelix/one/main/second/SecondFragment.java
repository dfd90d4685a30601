/*
 * Battery tab. newInstance packs a title and an optional BatteryInfo snapshot into the arguments.
 * onCreateView binds the four readout views, wires three knowledge entries to
 * PopularizationActivity with ids 1 to 3, shows the snapshot if there is one, and then registers
 * on the default EventBus. From then on, each posted BatteryInfo reaches onBatteryInfo on the main
 * thread until onDestroyView unregisters, so the fields are written only while a view exists.
 */
package com.raltelix.one.main.second;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.raltelix.one.activity.PopularizationActivity;
import com.susan.seven.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import event.BatteryInfo;

/**
 * Battery tab: the battery state it was made with, updated by every BatteryInfo that MainActivity
 * posts, and the three knowledge pages.
 */
public class SecondFragment extends Fragment {

    public static final String TAG = "SecondFragment";

    private TextView levelView;
    private TextView chargingView;
    private TextView temperatureView;
    private TextView voltageView;

    public static SecondFragment newInstance(String title, BatteryInfo batteryInfo) {
        SecondFragment fragment = new SecondFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        // BatteryInfo is Serializable, which lets the snapshot ride in the arguments Bundle and
        // survive recreation.
        args.putSerializable("battery_info", batteryInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_second, container, false);
        ((TextView) root.findViewById(R.id.tv_title)).setText(getArguments().getString("title"));
        levelView = root.findViewById(R.id.tv_level);
        chargingView = root.findViewById(R.id.tv_charging);
        temperatureView = root.findViewById(R.id.tv_temperature);
        voltageView = root.findViewById(R.id.tv_voltage);
        root.findViewById(R.id.tv_science).setOnClickListener(v -> PopularizationActivity.start(getContext(), TAG, 1));
        root.findViewById(R.id.tv_maintain).setOnClickListener(v -> PopularizationActivity.start(getContext(), TAG, 2));
        root.findViewById(R.id.tv_explosion).setOnClickListener(v -> PopularizationActivity.start(getContext(), TAG, 3));
        // This is null when newInstance was given null, and the views then keep their layout text
        // until the first event.
        BatteryInfo batteryInfo = (BatteryInfo) getArguments().getSerializable("battery_info");
        if (batteryInfo != null) {
            onBatteryInfo(batteryInfo);
        }
        // Registering after the views are bound means every delivered event finds them set.
        EventBus.getDefault().register(this);
        return root;
    }

    @Override
    public void onDestroyView() {
        // Unregistering together with the view stops events from reaching views that are gone, and
        // register and unregister stay paired once per view.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBatteryInfo(BatteryInfo batteryInfo) {
        // Integer percent with the multiply done first: level 45 at scale 100 gives 45%, and level
        // 3 at scale 4 gives 300/4 = 75%. A scale of 0 throws ArithmeticException.
        levelView.setText(batteryInfo.getLevel() * 100 / batteryInfo.getScale() + "%");
        chargingView.setText(batteryInfo.isCharging() ? "充电中" : "未充电");
        // Temperature and voltage are already strings and are shown exactly as given.
        temperatureView.setText(batteryInfo.getTemperature());
        voltageView.setText(batteryInfo.getVoltage());
    }
}
