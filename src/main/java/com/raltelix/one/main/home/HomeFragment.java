/*
 * Home tab. newInstance stores the title in the arguments. onCreateView inflates the home layout,
 * shows that title, and opens SportRecordActivity with TAG when the sport-record entry is tapped.
 */
package com.raltelix.one.main.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.raltelix.one.activity.SportRecordActivity;
import com.susan.seven.R;

/**
 * Home tab: its title and the entry to the sport record.
 */
public class HomeFragment extends Fragment {

    public static final String TAG = "HomeFragment";

    /**
     * Use this rather than the bare constructor, because onCreateView reads "title" from the
     * arguments and needs them set.
     */
    public static HomeFragment newInstance(String title) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        ((TextView) root.findViewById(R.id.tv_title)).setText(getArguments().getString("title"));
        // getContext is read at click time, while the fragment is attached to its activity.
        root.findViewById(R.id.tv_sport_record).setOnClickListener(v -> SportRecordActivity.start(getContext(), TAG));
        return root;
    }
}
