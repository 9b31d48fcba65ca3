/*
 * Serves a fixed list of tab fragments to a ViewPager, one page per entry, in list order.
 */
package app.ads.fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * Pager adapter over the tab fragments, in the order of the list.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<BaseFragment> tabs;

    public TabPagerAdapter(FragmentManager fragmentManager, ArrayList<BaseFragment> tabs, ViewPager viewPager) {
        // With this behavior, only the fragment on the shown page reaches the resumed state; the
        // other pages stay at most started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabs = tabs;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return tabs.get(position);
    }

    @Override
    public int getCount() {
        return tabs.size();
    }
}
