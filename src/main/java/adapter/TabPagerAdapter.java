/*
 * Backs a fragment pager with one page per string in the titles list. getCount gives the list size
 * and getPageTitle returns the string at a position. getItem builds a PageFragment that carries
 * that string under "title", and the fragment reads it back when it makes its view. The list is
 * held by reference, so its size must not change while the pager uses it.
 */
package adapter;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page for each title, with the title as the page title.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    private final List<String> titles;

    public TabPagerAdapter(FragmentManager fm, List<String> titles, int behavior) {
        super(fm, behavior);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // The title goes in the arguments Bundle rather than a constructor, so a fragment the
        // system recreates still finds it.
        PageFragment fragment = new PageFragment();
        Bundle args = new Bundle();
        args.putString("title", titles.get(position));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * A page that shows its sport's title.
     */
    public static class PageFragment extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The view is built in code rather than inflated, and its text is centred in whatever
            // space the pager gives it.
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setText(getArguments().getString("title"));
            return textView;
        }
    }
}
