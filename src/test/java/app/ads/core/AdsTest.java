/*
 * Drives MainActivity under Robolectric against the test server and checks three things. The
 * online run checks the banner, the native ad row in a list, the native ad on the detail screen,
 * and the interstitial that holds back an opening. The offline run checks that no opening waits
 * and that no ad view is filled. The last test calls the ad factory directly with each type
 * string.
 */
package app.ads.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelravo.co.movil.AppTestSupport;
import com.pelravo.co.movil.R;
import com.pelravo.co.movil.ui.main.MainActivity;
import com.weldetra.data.model.BaseNativeModel;
import com.weldetra.data.model.GenreModel;
import com.weldetra.data.model.MovieModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.ui.list.BaseListFragment;

/** Ads through their stand-ins, as MainActivity joins them. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * The application context reaches the shadowed ConnectivityManager, so a test can set the
     * network state before any activity is built.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Starts and stops the local server around each test, so lists and ads load from it.
     */
    @Rule
    public final ExternalResource server = AppTestSupport.server();

    @Test
    public void onlineBannerInterstitialEveryFourthOpeningAndNativeAds() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the system's connectivity broadcast, which reaches the activity's receiver after start-up
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The banner counts as loaded only when exactly one child has been added and the layout is
        // actually visible.
        ViewGroup banner = main.findViewById(R.id.mLayoutAds);
        AppTestSupport.idleUntil("main banner", () -> banner.getChildCount() == 1 && banner.isShown());

        ((BottomNavigationView) main.findViewById(R.id.mBottomNavMenu)).setSelectedItemId(R.id.action_for_you);
        // The test treats tab index 2 as the list behind the selected menu item. It waits for more
        // than six rows so that row 6 exists before the loop checks it.
        BaseListFragment<?> forYou = (BaseListFragment<?>) main.tabs.get(2);
        AppTestSupport.idleUntil("for you list", () -> forYou.getItems() != null && forYou.getItems().size() > 6);
        List<?> items = forYou.getItems();
        // Only index 6 holds a native ad row and every other row is a movie. This is what makes
        // the cast of row 0 to MovieModel below valid.
        for (int i = 0; i < items.size(); i++) assertEquals("row " + i, i == 6, ((BaseNativeModel) items.get(i)).isNativeAds());
        MovieModel movie = (MovieModel) items.get(0);

        main.openMovie(movie);
        // The slot is looked up inside the poll because the detail layout may not exist until the
        // movie fragment is created.
        AppTestSupport.idleUntil("detail native ad", () -> {
            ViewGroup slot = main.findViewById(R.id.mLayoutNativeAds2);
            return slot != null && slot.getChildCount() > 0;
        });
        main.openMovie(movie);
        main.openMovie(movie);
        main.openGenre(new GenreModel(1, "Action", "action.jpg"));
        // Three movie openings and one genre opening each push a fragment right away, without
        // idling the looper, giving 4.
        assertEquals(4, main.getBackHandler().getFragmentCount());
        main.openMovie(movie);
        // This is the fourth movie opening. The count stays at 4 until the interstitial finishes
        // and only then reaches 5. The genre opening is not one of the four.
        assertEquals("the 4th movie waits on the interstitial", 4, main.getBackHandler().getFragmentCount());
        AppTestSupport.idleUntil("opening after the ad", () -> main.getBackHandler().getFragmentCount() == 5);
    }

    @Test
    public void offlineNothingWaitsOnAnAd() {
        // Clearing the active network before the activity is built makes it start offline.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the queued main-looper tasks first, so any ad work posted at start-up would already
        // have filled the banner before the check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.mLayoutAds)).getChildCount());
        // Each of the four genre openings raises the count by exactly one at once, so none of them
        // waits on an interstitial while offline.
        for (int i = 1; i <= 4; i++) {
            main.openGenre(new GenreModel(1, "Action", "action.jpg"));
            assertEquals(i, main.getBackHandler().getFragmentCount());
        }
        main.openMovie(new MovieModel(1, "Harbor Lights", "a.jpg", null, "2020-01-01", null, null, "A story", null, "Drama", 0L, false));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Offline, the detail screen's native ad root stays hidden after the looper has run.
        assertFalse(main.findViewById(R.id.mLayoutRootNativeAds2).isShown());
    }

    @Test
    public void factoryBuildsTheLoaderOfEachType() {
        // The activity is built without setup(), so the factory is tested with no lifecycle having
        // run.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        // With an app id, the first type gives an AdMobAds. The second type gives an AdLoader even
        // with a null app id. An unknown type gives null.
        assertTrue(AdLoader2.factory.createAd(activity, "admob", "b", "i", "app", "t") instanceof AdMobAds);
        assertTrue(AdLoader2.factory.createAd(activity, "facebook", "b", "i", null, "t") instanceof AdLoader);
        assertNull(AdLoader2.factory.createAd(activity, "other", "b", "i", null, null));
        // The first type with a null app id must throw NullPointerException. Reaching the next
        // line means no exception was thrown, which fails the test.
        try {
            AdLoader2.factory.createAd(activity, "admob", "b", "i", null, "t");
            throw new AssertionError("admob without an app id");
        } catch (NullPointerException expected) {
        }
    }
}
