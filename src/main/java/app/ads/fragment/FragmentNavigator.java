/*
 * Keeps a back stack of the fragments it adds to the activity, in the order added, alongside the
 * support FragmentManager. goToFragment creates a fragment from its class name, adds it to a
 * container under a tag made unique, can hide one fragment by id and one by tag, and pushes it
 * onto the list. goBack pops the last entry and, for a BaseFragment, removes it through
 * backToHome, which also shows its target. saveFragments and restoreFragments carry the stack's
 * tags through a Bundle, and the stack is rebuilt by looking each tag up in the FragmentManager.
 */
package app.ads.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Iterator;

import ui.activity.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public class FragmentNavigator {
    public final BaseActivity activity;
    /**
     * The last element is the current fragment.
     */
    public ArrayList<Fragment> fragments;

    // Applies the default values of hideFragmentId (bit 8) and hideTag (bit 16) of the mask.
    public static void goToFragment(FragmentNavigator navigator, String tag, int containerId, String fragmentName,
                                    int hideFragmentId, String hideTag, Bundle bundle, int mask, Object superCall) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: goToFragment");
        } else {
            if ((mask & 8) != 0) {
                hideFragmentId = 0;
            }

            if ((mask & 16) != 0) {
                hideTag = null;
            }

            navigator.goToFragment(tag, containerId, fragmentName, hideFragmentId, hideTag, bundle);
        }
    }

    public final void restoreFragments(@Nullable Bundle savedInstance) {
        if (savedInstance != null) {
            // Reads the tags written by saveFragments. A tag that no longer resolves to a fragment
            // is skipped, and found fragments are appended to whatever the list already holds.
            ArrayList tagsList = savedInstance.getStringArrayList("key_fragment_tags");
            if (tagsList != null && tagsList.size() > 0) {
                Iterator tagIterator = tagsList.iterator();

                while (tagIterator.hasNext()) {
                    String tag = (String) tagIterator.next();
                    Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
                    if (fragment != null) {
                        fragments.add(fragment);
                    }
                }
            }

        }
    }

    public final void addFragment(Fragment fragment) {
        if (fragment != null) {
            fragments.add(fragment);
        }

    }

    public final void goToFragment(@NotNull String tag, @IdRes int containerId, @NotNull String fragmentName,
                                   int hideFragmentId, String hideTag, @NotNull Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        Intrinsics.checkParameterIsNotNull(fragmentName, "fragmentName");
        Intrinsics.checkParameterIsNotNull(bundle, "bundle");
        String fragmentTag = tag;
        // If the tag is already in use, the list size plus one is appended. For example, "detail"
        // with two fragments in the list becomes "detail3".
        if (!TextUtils.isEmpty(tag)) {
            Fragment existing = activity.getSupportFragmentManager().findFragmentByTag(tag);
            if (existing != null) {
                fragmentTag = tag + (fragments.size() + 1);
            }
        }

        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        Intrinsics.checkExpressionValueIsNotNull(transaction, "activity.supportFragmentManager.beginTransaction()");
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "activity.supportFragmentManager");
        FragmentFactory fragmentFactory = supportFragmentManager.getFragmentFactory();
        ClassLoader classLoader = activity.getClassLoader();
        // The manager's FragmentFactory creates the fragment from its class name through the
        // activity's class loader. With the default factory, the class needs a public no-argument
        // constructor.
        Fragment fragment = fragmentFactory.instantiate(classLoader, fragmentName);
        Intrinsics.checkExpressionValueIsNotNull(fragment, "activity.supportFragment…lassLoader, fragmentName)");
        // Arguments are set before the add, so a BaseFragment can read its config from them in
        // onActivityCreated.
        fragment.setArguments(bundle);
        // The fragment goes onto the list at once, while commit() below applies the transaction
        // later.
        this.addFragment(fragment);
        transaction.add(containerId, fragment, fragmentTag);
        // The two hide steps are independent; an id of 0 or an empty hideTag skips that step.
        if (hideFragmentId != 0) {
            Fragment fragmentById = activity.getSupportFragmentManager().findFragmentById(hideFragmentId);
            if (fragmentById != null) {
                transaction.hide(fragmentById);
            }
        }

        if (!TextUtils.isEmpty(hideTag)) {
            Fragment fragmentByTag = activity.getSupportFragmentManager().findFragmentByTag(hideTag);
            if (fragmentByTag != null) {
                transaction.hide(fragmentByTag);
            }
        }

        transaction.commit();
    }

    public final boolean goBack() {
        boolean handled = false;
        if (fragments.size() > 0) {
            int count = fragments.size();
            Fragment fragment = fragments.remove(count - 1);
            Intrinsics.checkExpressionValueIsNotNull(fragment, "this.listFragments.removeAt(count - 1)");
            if (fragment instanceof BaseFragment) {
                // Mask 2 tells the static helper to replace the passed false with the default true
                // for showParent. So the popped fragment's target is shown, and its screen name,
                // if any, becomes the action bar title.
                BaseFragment.backToHome((BaseFragment)fragment, activity, false, 2, null);
                // A fragment that is not a BaseFragment is still dropped from the list but stays
                // in the FragmentManager, and false is returned.
                handled = true;
            }
        }

        return handled;
    }

    /**
     * Returns null when the list is empty.
     */
    public final Fragment getCurrentFragment() {
        int size = fragments.size();
        Fragment fragment;
        if (size > 0) {
            fragment = fragments.get(size - 1);
        } else {
            fragment = null;
        }

        return fragment;
    }

    public final void saveFragments(@NotNull Bundle outState) {
        Intrinsics.checkParameterIsNotNull(outState, "outState");
        if (fragments.size() > 0) {
            ArrayList tagsList = new ArrayList();
            Iterator fragmentIterator = fragments.iterator();

            while (fragmentIterator.hasNext()) {
                Fragment mFragment = (Fragment) fragmentIterator.next();
                Intrinsics.checkExpressionValueIsNotNull(mFragment, "mFragment");
                String fTag = mFragment.getTag();
                // A fragment with no tag is left out, so restoreFragments cannot find it again.
                if (fTag != null) {
                    tagsList.add(fTag);
                }
            }

            // Nothing is written for an empty list, and restoreFragments then adds nothing.
            outState.putStringArrayList("key_fragment_tags", tagsList);
        }
    }

    public final int getFragmentCount() {
        return fragments.size();
    }

    public final String getCurrentTag() {
        int totalFragment = fragments.size();
        if (totalFragment > 0) {
            Fragment mFragment = fragments.get(totalFragment - 1);
            Intrinsics.checkExpressionValueIsNotNull(mFragment, "listFragments[size - 1]");
            // Returns a tag only when the top fragment is a BaseFragment; otherwise it returns
            // null even if that fragment has a tag.
            if (mFragment instanceof BaseFragment) {
                return mFragment.getTag();
            }
        }

        return null;
    }

    @NotNull
    public final ArrayList<Fragment> getFragments() {
        // Returns the live list, so changes made by the caller change this navigator's stack.
        return this.fragments;
    }

    public boolean hasBackBlockingFragment() {
        boolean flag = false;
        if (fragments.size() > 0) {
            Iterator fragmentIterator = fragments.iterator();

            while (fragmentIterator.hasNext()) {
                Fragment fragment = (Fragment) fragmentIterator.next();
                // The search stops at the first BaseFragment that reports it is blocking back.
                if (fragment instanceof BaseFragment && ((BaseFragment)fragment).isBackBlocked()) {
                    flag = true;
                    break;
                }
            }
        }

        return flag;
    }

    public FragmentNavigator(@NotNull BaseActivity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        this.activity = activity;
        fragments = new ArrayList<>();
    }
}
