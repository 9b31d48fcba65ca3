/*
 * Hosts tab content in a YPYViewPager whose pages come from a subclass adapter and a tabs list of
 * BaseFragment. observeConnectivity restores the saved tab index and then calls setupViewPager,
 * which wires a page listener, keeps all tabs in memory, turns off swipe paging and marks the
 * current tab loaded. On each page change the listener records the old index, notifies the
 * subclass, triggers the new tab's onSearch and only then stores the new index.
 * onSaveInstanceState writes the shown page back under tab_index.
 */
package app.ui.base;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.pelravo.co.movil.R;
import com.pelravo.co.movil.weldetra.view.YPYViewPager;

import app.ads.fragment.BaseFragment;
import app.ads.fragment.TabPagerAdapter;
import app.util.Logger;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class BaseTabFragment extends BaseActivity {

    public YPYViewPager viewPager;
    public TabPagerAdapter adapter;
    public int currentIndex;
    public int previousIndex = -1;
    public ArrayList<BaseFragment> tabs = new ArrayList<>();

    static {
        new Companion(null);
    }

    public abstract TabPagerAdapter createAdapter();
    public abstract void onTabSelected(int position);

    public final void setupViewPager() {
        viewPager = findViewById(R.id.mViewPager);
        adapter = createAdapter();
        // A null adapter leaves the pager with no adapter or listener, and no tab is marked
        // loaded.
        if (adapter == null) return;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // During onTabSelected, getCurrentIndex still returns the previous tab; it changes
                // only after onSearch.
                setPreviousIndex(getCurrentIndex());
                onTabSelected(position);
                tabs.get(position).onSearch();
                setCurrentIndex(position);
                Logger.INSTANCE.error("DCM", "=======>unselectedIndex=" + getPreviousIndex() + "===>currentIndex=" + getCurrentIndex());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        viewPager.setAdapter(adapter);
        // keep every tab alive; switching happens only through code, not by swiping
        viewPager.setOffscreenPageLimit(tabs.size());
        viewPager.setEnabledPaging(false);
        // tabs must hold an entry at currentIndex here, including an index restored from saved
        // state.
        tabs.get(currentIndex).setLoaded(true);
    }

    public final int getCurrentIndex() {
        return currentIndex;
    }

    public final void setCurrentIndex(int index) {
        currentIndex = index;
    }

    public final int getPreviousIndex() {
        return previousIndex;
    }

    public final void setPreviousIndex(int index) {
        previousIndex = index;
    }

    public final ArrayList<BaseFragment> getTabs() {
        return tabs;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // viewPager is assigned in setupViewPager, which must have run before state is saved.
        if (viewPager.getCurrentItem() >= 0)
            outState.putInt("tab_index", viewPager.getCurrentItem());
    }

    @Override
    public void observeConnectivity() {
        super.observeConnectivity();
        if (getSavedInstanceState() != null) {
            // Read before setupViewPager so that the restored tab is the one marked loaded.
            currentIndex = getSavedInstanceState().getInt("tab_index", 0);
        }
        setupViewPager();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
