/*
 * Shared base activity that sets up the toolbar and action bar, picks an up arrow by layout
 * direction, and can make the system bars transparent or force a right-to-left layout. A back key
 * press first asks the attached search bar to collapse. It then asks the fragment navigator
 * whether a fragment blocks going back, and only after that runs either the onBackNavigation hook
 * or the two-press exit check. A connectivity receiver is registered at most once, passes the
 * online state to the stored listener and is unregistered in onDestroy. Subclasses supply the
 * navigator and search bar through setters and override the empty hooks.
 */
package ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.pelravo.co.movil.R;

import app.util.AndroidUtils;
import app.ads.fragment.FragmentNavigator;
import ui.search.SearchBarController;
import ui.util.ScreenHelper;
import com.pelravo.co.movil.weldetra.utils.NetworkUtils;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public class BaseActivity extends AppCompatActivity {
    /**
     * Presses counted by confirmExit since the last reset; a count of one arms the exit for the
     * next press.
     */
    public int backPressCount;
    /**
     * Non-null only between registerNetworkListener and onDestroy; it also blocks a second
     * registration.
     */
    public NetworkReceiver networkReceiver;
    public NetworkListener networkListener;
    /**
     * Width taken from ScreenHelper in onCreate; stays 0 when that call returns null or does not
     * return exactly two values.
     */
    public int screenWidth;
    /**
     * When true, an unhandled back key goes to confirmExit instead of onBackNavigation.
     */
    public boolean doubleBackExit;
    /**
     * Arrow picked in onCreate by layout direction; setupHomeButton uses it as the up indicator.
     */
    public Drawable homeIcon;

    /**
     * Time in milliseconds of the last counted press, compared against the 2000 ms exit window.
     */
    public long lastBackPressTime;

    /**
     * Asked by handleBackPress whether a fragment blocks going back, and given the state bundle in
     * onSaveInstanceState.
     */
    public FragmentNavigator backHandler;
    /**
     * Gets the first chance at each back press, so an expanded search bar collapses instead of the
     * screen leaving.
     */
    public SearchBarController searchBar;





    /**
     * Resolves the string resource and passes it on; nothing changes when there is no support
     * action bar.
     */
    public final void setTitleRes(int titleId) {
        String title = this.getResources().getString(titleId);
        Intrinsics.checkExpressionValueIsNotNull(title, "resources.getString(titleId)");
        this.setActionBarTitle(title);
    }

    public final void setActionBarTitle(String title) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }

    }

    /**
     * Wraps the color in a ColorDrawable; has no effect until a support action bar is set.
     */
    public final void setActionBarColor(int color) {
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(color));
        }

    }

    /**
     * A color of -1 leaves the action bar background untouched; a textColor of -1 falls back to
     * the icon_action_bar_color resource. Does nothing if the layout has no my_toolbar view.
     */
    public final void setUpToolbar(int color, boolean showBackIcon, int textColor) {
        Toolbar toolbar = this.findViewById(R.id.my_toolbar);
        if (toolbar != null) {
            Drawable moreIcon;
            // The toolbar must become the support action bar first, because setActionBarColor and
            // setupHomeButton act through getSupportActionBar.
            this.setSupportActionBar(toolbar);
            if (color != -1) {
                this.setActionBarColor(color);
            }

            moreIcon =  ContextCompat.getDrawable(this.getApplicationContext(), R.drawable.ic_more_vert_white_24dp);
            int defaultTextColor =  ContextCompat.getColor(this, R.color.icon_action_bar_color);

            toolbar.setTitleTextColor(textColor != -1 ? textColor : defaultTextColor);
            if (moreIcon != null) {
                toolbar.setOverflowIcon(moreIcon);
            }

            if (showBackIcon) {
                this.setupHomeButton();
            }
        }

    }


    /**
     * Registers a connectivity-change receiver only once; a later call returns early and keeps the
     * first listener instead of the new one.
     */
    public final void registerNetworkListener(NetworkListener networkListener) {
        Intrinsics.checkParameterIsNotNull(networkListener, "networkListener");
        if (networkReceiver != null) {
            return;
        }
        this.networkReceiver = new NetworkReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        this.registerReceiver(networkReceiver, filter);
        this.networkListener = networkListener;
    }

    public final void removeActionBarElevation() {
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setElevation(0.0F);
        }

    }

    /**
     * Lets the fragment navigator write its fragments into the bundle after the activity's own
     * state is saved.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkParameterIsNotNull(outState, "outState");
        super.onSaveInstanceState(outState);
        if (backHandler != null) {
            backHandler.saveFragments(outState);
        }

    }

    /**
     * Hook run by onKeyDown for an unhandled back key when doubleBackExit is false; empty by
     * default.
     */
    public void onBackNavigation () {

    }

    /**
     * Enables the up arrow and, when onCreate has loaded homeIcon, uses that drawable as the
     * indicator; does nothing without a support action bar.
     */
    public final void setupHomeButton() {

        if (this.getSupportActionBar() != null) {
            if (this.getSupportActionBar() == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            if (this.getSupportActionBar() == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            this.getSupportActionBar().setHomeButtonEnabled(true);
            if (homeIcon != null) {
                if (this.getSupportActionBar() == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                this.getSupportActionBar().setHomeAsUpIndicator(homeIcon);
            }
        }
    }

    /**
     * System back path: runs the default behavior only when the search bar did not collapse; it
     * does not consult the fragment navigator or the exit check.
     */
    @Override
    public void onBackPressed() {
        SearchBarController interceptor = this.searchBar;
        boolean wasCollapsed = false;
        if (interceptor != null) {
            if (interceptor == null) {
                Intrinsics.throwNpe();
                throw null;
            } else {
                wasCollapsed = interceptor.collapseIfExpanded();
            }
        }

        if (!wasCollapsed) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFormat(PixelFormat.RGBA_8888);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Picks the arrow drawable by isRtl before any toolbar setup, so setupHomeButton can use
        // it later.
        this.homeIcon = ContextCompat.getDrawable(this, this.isRtl() ? R.drawable.ic_arrow_next_white_24dp :  R.drawable.ic_arrow_back_white_24dp);

        int[] screenSize = ScreenHelper.Companion.getScreenSize(this);
        // Only a two-element result is used; the first value is kept as screenWidth.
        if (screenSize != null && screenSize.length == 2) {
            screenWidth = screenSize[0];
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(networkReceiver != null) {
            this.unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
    }

    /**
     * Back key order: collapse the search bar, then let handleBackPress report a blocking
     * fragment, then run onBackNavigation or confirmExit depending on doubleBackExit. Every
     * back-key branch returns true, so the default back handling never runs from here; other keys
     * go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SearchBarController interceptor = this.searchBar;
            if (interceptor != null) {
                if (interceptor == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                if (interceptor.collapseIfExpanded()) {
                    return true;
                }
            }

            if (handleBackPress()) {
                return true;
            } else {
                if(!doubleBackExit) {
                    onBackNavigation();
                } else {
                    confirmExit();
                }

                return true;
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * True only when a navigator is set and reports a back-blocking fragment; callers treat true
     * as already handled.
     */
    public boolean handleBackPress () {
        return backHandler != null ? backHandler.hasBackBlockingFragment() : false;
    }

    /**
     * The toolbar home button runs only the fragment check and returns its result, without calling
     * onBackNavigation or the exit check.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        return item.getItemId() == android.R.id.home ? handleBackPress() : super.onOptionsItemSelected(item);
    }

    /**
     * Makes the status and navigation bars transparent and lets content draw under them, but only
     * when AndroidUtils reports Lollipop and isTransparent is true; passing false changes nothing.
     * Any exception is printed and swallowed.
     */
    public final void applyTransparentBars(boolean isTransparent) {
        try {

            boolean isLollipop;
            isLollipop = AndroidUtils.INSTANCE.isLollipop();

            if(isLollipop && isTransparent) {
                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect.
                this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // The translucent flags are cleared so that the explicit transparent colors set
                // below are the ones shown.
                this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                Intrinsics.checkExpressionValueIsNotNull(
                        this.getWindow(), "window");
                getWindow().setStatusBarColor(Color.TRANSPARENT);

                this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

                Intrinsics.checkExpressionValueIsNotNull(
                        this.getWindow(), "window");
                getWindow().setNavigationBarColor(Color.TRANSPARENT);

                Intrinsics.checkExpressionValueIsNotNull(
                        this.getWindow(), "window");
                View view = this.getWindow().getDecorView();
                // These flags let the decor view lay out behind the status and navigation bars
                // while keeping the insets stable.
                int flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
                Intrinsics.checkExpressionValueIsNotNull(
                        view, "window.decorView");
                view.setSystemUiVisibility(flag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public final boolean isRtl () {
        boolean isRtl;
        try {
            // Any failure counts as left-to-right.
            isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return isRtl;
    }

    public void onRtlLayoutApplied() {

    }

    /**
     * In a right-to-left locale, forces the decor view to RTL on API 17 and above, where
     * setLayoutDirection exists. It then calls onRtlLayoutApplied on every API level. Exceptions
     * are printed and ignored.
     */
    public final void applyRtlLayout() {
        try {
            if(this.isRtl()) {
                if (Build.VERSION_CODES.JELLY_BEAN_MR1 <= Build.VERSION.SDK_INT) {
                    Intrinsics.checkExpressionValueIsNotNull(
                            this.getWindow(), "window");

                    Intrinsics.checkExpressionValueIsNotNull(
                            this.getWindow(), "window");

                    View decorView = this.getWindow().getDecorView();
                    Intrinsics.checkExpressionValueIsNotNull(decorView, "window.decorView");
                    decorView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                }

                this.onRtlLayoutApplied();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Hook run just before finish when the second press lands inside the exit window.
     */
    public void onExitConfirmed() {

    }

    /**
     * Two-press exit: the first press records the time, shows the press-again toast and sets the
     * count to 1. A second press within 2000 ms calls onExitConfirmed and finishes. Example:
     * presses at t=0 and t=1500 exit; presses at t=0 and t=2500 reset the count to 0 and start
     * over with the toast again.
     */
    public final void confirmExit() {

        if (backPressCount >= 1) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                backPressCount = 0;
            } else {
               onExitConfirmed();
               finish();
                return;
            }
        }

        lastBackPressTime = System.currentTimeMillis();
        // Mask 2 makes the helper pass an empty message, so the resource text is what gets shown.
        showToast(this,  Integer.valueOf(R.string.info_press_again_to_exit), null, 2, null);
        backPressCount += 1;

    }

    public final void showToast(Integer resourceId) {
        showToast(resourceId, "");
    }

    /**
     * A non-null resourceId wins over message; with a null id the given text is shown as is.
     */
    public final void showToast(Integer resourceId, String message) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        message = resourceId != null ? this.getString(resourceId.intValue()) : message;
        Intrinsics.checkExpressionValueIsNotNull(message, "if (resId != null) getString(resId) else message");

        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public final void setBackHandler(FragmentNavigator backHandler) {
        this.backHandler = backHandler;
    }

    public final FragmentNavigator getBackHandler() {
        return backHandler;
    }

    public final void setSearchBar(SearchBarController searchBar) {
        this.searchBar = searchBar;
    }

    public final SearchBarController getSearchBar() {
        return searchBar;
    }

    public final void setDoubleBackExit(boolean doubleBackExit) {
        this.doubleBackExit = doubleBackExit;
    }

    public final Drawable getHomeIcon() {
        return homeIcon;
    }

    public final int getScreenWidth() {
        return screenWidth;
    }



    /**
     * Default-argument helper: bit 2 of mask resets showBackIcon to false and bit 4 resets
     * textColor to -1; a non-null handler throws. Example: mask 6 ignores both passed values.
     */
    public static void setUpToolbar(BaseActivity activity, int color, boolean showBackIcon, int textColor, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setUpCustomizeActionBar");
        } else {
            if ((mask & 2) != 0) {
                showBackIcon = false;
            }

            if ((mask & 4) != 0) {
                textColor = -1;
            }

            activity.setUpToolbar(color, showBackIcon, textColor);
        }
    }

    /**
     * Same scheme for showToast: bit 1 clears resourceId and bit 2 sets message to empty, so mask
     * 2 shows only the resource.
     */
    public static void showToast(BaseActivity activity, Integer resourceId, String message, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showToast");
        } else {
            if ((mask & 1) != 0) {
                resourceId = null;
            }

            if ((mask & 2) != 0) {
                message = "";
            }

            activity.showToast(resourceId, message);
        }
    }

    /**
     * Static accessor the inner receiver uses to read the current listener.
     */
    public static final NetworkListener getNetworkListener(BaseActivity activity) { return activity.networkListener; }

    /**
     * Receives true when NetworkUtils reports the activity online after a connectivity broadcast.
     */
    public interface NetworkListener {

        void onNetworkChanged(boolean isConnected);
    }

    /**
     * Registered by registerNetworkListener; each connectivity broadcast becomes one
     * onNetworkChanged call, skipped when no listener is stored.
     */
    public final class NetworkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intrinsics.checkParameterIsNotNull(context, "context");
                Intrinsics.checkParameterIsNotNull(intent, "intent");
                if (getNetworkListener(BaseActivity.this) != null) {
                    NetworkListener listener = getNetworkListener(BaseActivity.this);
                    if (listener == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    } else {
                        listener.onNetworkChanged(NetworkUtils.isOnline(BaseActivity.this));
                    }
                }

        }


    }



}
