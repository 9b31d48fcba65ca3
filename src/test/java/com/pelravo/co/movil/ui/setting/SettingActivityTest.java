/*
 * Goes from the main screen's settings menu item into SettingActivity and then checks its version
 * and info texts, the ad banner that fills after a connectivity broadcast, and its six setting
 * rows. The click helper presses one row's mBtnClick and returns the next intent the settings
 * activity started, so each row is checked by the one intent it produced.
 */
package com.pelravo.co.movil.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelravo.co.movil.AppTestSupport;
import com.pelravo.co.movil.R;
import com.pelravo.co.movil.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Rule
    public final ExternalResource server = AppTestSupport.server();

    @Test
    public void settingsFromMainMenuShowInfoRowsAndBanner() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_setting);
        Intent open = shadowOf(main).getNextStartedActivity();
        // Built from the intent that the menu click started, so the activity gets whatever extras
        // main put on it.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, open).setup().get();

        assertEquals("Version 1.0", text(settings, R.id.mTvVersion));
        assertTrue(text(settings, R.id.mTvInfoSetting).contains(settings.getString(R.string.app_name)));
        // The test sends a connectivity broadcast and then waits until the banner holds exactly
        // one child and is visible.
        settings.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ViewGroup banner = settings.findViewById(R.id.mLayoutAds);
        AppTestSupport.idleUntil("settings banner", () -> banner.getChildCount() == 1 && banner.isShown());

        ViewGroup rows = settings.findViewById(R.id.mLayoutSetting);
        String store = "https://play.google.com/store/apps/details?id=com.pelravo.co.movil";
        // Row order is fixed: 0 the store page, 1 a share whose text holds the store link, 2 a
        // support mail wrapped in EXTRA_INTENT, 3 a web page, 4 and 5 checked only for
        // ACTION_VIEW.
        assertEquals(6, rows.getChildCount());
        assertEquals(store, click(settings, rows, 0).getDataString());
        Intent share = click(settings, rows, 1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(store));
        Intent mail = click(settings, rows, 2).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:support@mail.example", mail.getDataString());
        assertEquals("Movie Catalogue - Contact us", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("https://www.facebook.com/ExamplePage/", click(settings, rows, 3).getDataString());
        assertEquals(Intent.ACTION_VIEW, click(settings, rows, 4).getAction());
        assertEquals(Intent.ACTION_VIEW, click(settings, rows, 5).getAction());
    }

    private static String text(SettingActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Intent click(SettingActivity activity, ViewGroup rows, int index) {
        View row = rows.getChildAt(index);
        // performClick returns true only when a click listener ran, so a row with no handler fails
        // here and not at the intent check.
        assertTrue(row.findViewById(R.id.mBtnClick).performClick());
        // Intents are popped in the order they were started; null if the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }
}
