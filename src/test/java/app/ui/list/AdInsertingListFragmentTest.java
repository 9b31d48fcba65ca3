/*
 * Calls insertAdModels on a page of movies and checks where ad rows appear. It covers a first
 * page, an appended page, the favorites screen, and the offline state. Ads go at positions of the
 * whole list, so an appended page starts counting from the rows already shown.
 */
package app.ui.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.appcompat.widget.Toolbar;

import com.pelravo.co.movil.AppTestSupport;
import com.pelravo.co.movil.R;
import com.pelravo.co.movil.ui.main.MainActivity;
import com.weldetra.data.model.MovieModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.ui.catalog.MovieFragment;

/** Ad slots before every sixth position of the whole list; none in favorites or offline. */
@RunWith(RobolectricTestRunner.class)
public class AdInsertingListFragmentTest {

    @Rule
    public final ExternalResource server = AppTestSupport.server();

    @Test
    public void insertsAdsAcrossPagesButNotInFavoritesOrOffline() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MovieFragment premieres = (MovieFragment) main.getTabs().get(0);
        // The server's premieres list gives 5 rows, too few for an ad. The count after a later
        // append therefore starts at 5.
        AppTestSupport.idleUntil("premieres", () -> premieres.getItems() != null && premieres.getItems().size() == 5);

        ArrayList<MovieModel> page = movies(13);
        // Thirteen movies as a first page get ads at 6 and 13: six movies, an ad, six movies, an
        // ad, one movie, for 15 rows.
        premieres.insertAdModels(page, false);
        assertEquals(15, page.size());
        assertTrue(page.get(6).isNativeAds());
        assertTrue(page.get(13).isNativeAds());
        ArrayList<MovieModel> next = movies(8);
        // Appended after the 5 rows shown, whole-list position 6 falls at local index 1. Six
        // movies follow, then the ad at local 8 (whole-list 13), then the last movie, for 10 rows.
        premieres.insertAdModels(next, true);
        assertEquals(10, next.size());
        assertTrue(next.get(1).isNativeAds());
        assertTrue(next.get(8).isNativeAds());
        assertFalse(next.get(7).isNativeAds());

        ((Toolbar) main.findViewById(R.id.my_toolbar)).getMenu().performIdentifierAction(R.id.action_favorite, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<MovieModel> favorites = movies(13);
        ((MovieFragment) main.getBackHandler().getCurrentFragment()).insertAdModels(favorites, false);
        // The favorites list gets no ad rows.
        assertEquals(13, favorites.size());

        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the premieres list gets no ad rows either.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ArrayList<MovieModel> offline = movies(13);
        premieres.insertAdModels(offline, false);
        assertEquals(13, offline.size());
    }

    private static ArrayList<MovieModel> movies(int count) {
        ArrayList<MovieModel> movies = new ArrayList<>();
        // Each movie's id is its index, which keeps the rows apart.
        for (int i = 0; i < count; i++) movies.add(new MovieModel(i));
        return movies;
    }
}
