/*
 * Base class for screens hosted by a BaseActivity. onCreateView inflates getLayoutId() into
 * rootView. onActivityCreated then runs setup once: it restores the FragmentConfigModel from saved
 * state or from arguments, reads the activity's RTL flag, calls the subclass's initView and, when
 * RTL, onRtlLayout. onSaveInstanceState writes the config and, when non-empty, the keyword.
 * Searching goes search, then setKeyword, then the onSearch hook. backToHome removes this fragment
 * in one transaction and shows the fragment that the config names by container id or by tag.
 */
package app.ads.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

import ui.activity.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base fragment that keeps its config model, root view and search keyword.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Changed and read only through setLoaded and isLoaded.
     */
    public boolean loaded;
    public boolean searching;

    public FragmentConfigModel config;
    public String keyword;
    public boolean rtl;
    public boolean initialized;
    /**
     * Cleared in onDestroyView; it may be null, and clearViewCache allows for that.
     */
    public HashMap viewCache;
    public View rootView;

    @LayoutRes
    public abstract int getLayoutId();

    public String getScreenName() {
        return config != null ? config.getScreenName() : null;
    }

    public abstract void initView();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The guard makes restore, initView and onRtlLayout run once per instance, even if
        // onActivityCreated is called again on the same object.
        if (!initialized) {
            initialized = true;
            // Saved state wins over arguments. After recreation the config comes from the bundle
            // written in onSaveInstanceState. On first creation it comes from the arguments, and
            // with no arguments config stays null.
            if (savedInstanceState == null) {
                if (getArguments() != null) {
                    restoreConfig(getArguments());
                }
            } else {
                restoreConfig(savedInstanceState);
            }

            // The flag must be read before initView so that onRtlLayout below sees the current
            // rtl value.
            readRtlFlag();
            initView();

            // onRtlLayout is called only when the activity reports isRtl as true.
            if (rtl) {
                onRtlLayout();
            }
        }

    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // attachToRoot is false, so the container only supplies layout params; the fragment
        // manager attaches the returned view itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "inflater.inflate(getLayo\u2026esId(), container, false)");
        rootView = view;
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }

    }

    @Override
    public void onSaveInstanceState(@NotNull Bundle outState) {
        Intrinsics.checkParameterIsNotNull(outState, "outState");
        super.onSaveInstanceState(outState);
        if (config != null) {
            // This key must match the one restoreConfig reads. The keyword is written only when a
            // config exists and the keyword is non-empty.
            outState.putParcelable("configure_model", config);
            if (hasKeyword()) {
                outState.putString("keyword", keyword);
            }
        }

    }

    /**
     * If the host is not a BaseActivity, rtl keeps its earlier value, which is false by default.
     * Any exception is printed and swallowed.
     */
    public final void readRtlFlag() {
        try {
            FragmentActivity activity = getActivity();
            if (activity instanceof BaseActivity) {
                rtl = ((BaseActivity)activity).isRtl();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void onRtlLayout() {
    }

    /**
     * Defaults to false. FragmentNavigator.hasBackBlockingFragment asks every fragment in its
     * list.
     */
    public boolean isBackBlocked() {
        return false;
    }

    public final void setRootView(@NotNull View pRoot) {
        Intrinsics.checkParameterIsNotNull(pRoot, "<set-?>");
        rootView = pRoot;
    }

    public final View getRootView() {
        // Calling this before onCreateView has set rootView throws
        // UninitializedPropertyAccessException.
        if (rootView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRootView");
        }
        return rootView;
    }

    public final Fragment findTargetFragment(FragmentActivity activity) {
        Fragment parent = null;
        int id = config != null ? config.getFragmentId() : 0;
        // A positive container id takes precedence, and the tag is then ignored. The tag is used
        // only when the id is 0 or negative, or when config is null. A null or empty tag gives
        // null. For example, id 0 with tag "home" looks up findFragmentByTag("home").
        if (id > 0) {
            parent = activity.getSupportFragmentManager().findFragmentById(id);
        } else {
            String tag = config != null ? config.getFragmentTag() : null;
            if (!TextUtils.isEmpty(tag)) {
                parent = activity.getSupportFragmentManager().findFragmentByTag(tag);
            }
       }

        return parent;
    }

    // Applies the default value of showParent when bit 2 of the mask is set.
    public static void backToHome(BaseFragment fragment, BaseActivity mContext, boolean showParent, int mask, Object superCall) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: backToHome");
        } else {
            if ((mask & 2) != 0) {
                showParent = true;
            }

            fragment.backToHome(mContext, showParent);
        }
    }

    /**
     * Removing this fragment and showing the target happen in one transaction, and each branch
     * commits it. When showParent is true and the target has a non-empty screen name, the
     * activity's action bar title is set to that name before the commit.
     */
    public final void backToHome(@NotNull BaseActivity mContext, boolean showParent) {
        Intrinsics.checkParameterIsNotNull(mContext, "mContext");

        try {
            FragmentManager supportFragmentManager = mContext.getSupportFragmentManager();
            Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "mContext.supportFragmentManager");
            FragmentTransaction mFragmentTransaction = supportFragmentManager.beginTransaction();
            Intrinsics.checkExpressionValueIsNotNull(mFragmentTransaction, "mFragmentManager.beginTransaction()");
            mFragmentTransaction.remove(this);
            Fragment fragmentResult = findTargetFragment(mContext);
            if (fragmentResult != null) {
                if (showParent) {
                    String screenName = ((BaseFragment)fragmentResult).getScreenName();
                    if (TextUtils.isEmpty(screenName)) {
                        mFragmentTransaction.show(fragmentResult);
                        mFragmentTransaction.commit();
                    } else {
                        mContext.setActionBarTitle(screenName);
                        mFragmentTransaction.show(fragmentResult);
                        mFragmentTransaction.commit();
                    }
                } else {
                    mFragmentTransaction.show(fragmentResult);
                    mFragmentTransaction.commit();
                }



            }

            else {
                mFragmentTransaction.commit();
            }
        } catch (Exception ex) {
            // Any failure is printed and swallowed, and the transaction is then not committed. One
            // example is commit() throwing IllegalStateException after the activity has saved its
            // state.
            ex.printStackTrace();
        }



    }


    public final FragmentConfigModel getConfig() {
        return config;
    }

    public final String getKeyword() {
        return keyword;
    }

    public void restoreConfig(@NotNull Bundle savedInstance) {
        Intrinsics.checkParameterIsNotNull(savedInstance, "savedInstance");
        // getParcelable returns null when the key is absent. The config getters in this class then
        // fall back to null or 0.
        config = savedInstance.getParcelable("configure_model");
    }

    public boolean hasKeyword() {
        return !TextUtils.isEmpty(keyword);
    }

    public final void clearKeyword() {
        // Runs only when a keyword is set. It goes through setKeyword(null), so a subclass that
        // overrides setKeyword also sees the clear.
        if (hasKeyword()) {
            keyword = null;
            searching = false;
            setKeyword(null);
        }

    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // Any keyword change, including to null, resets the searching flag.
        searching = false;
    }

    public final boolean isSearching() {
        return searching;
    }

    public void search(@NotNull String keyword, boolean reset) {
        Intrinsics.checkParameterIsNotNull(keyword, "keyword");

        try {
            // Needs an attached activity. An empty keyword passes only when reset is true:
            // search("", true) stores "" and calls onSearch, while search("", false) does nothing.
            // Exceptions thrown from onSearch are printed and swallowed.
            if (getActivity() != null && (reset || !TextUtils.isEmpty(keyword))) {
                setKeyword(keyword);
                onSearch();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public void onSearch() {
    }


    public final boolean isLoaded() {
        return loaded;
    }

    public final void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public final void setSearching(boolean searching) {
        this.searching = searching;
    }

}
