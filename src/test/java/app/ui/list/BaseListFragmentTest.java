/*
 * Drives a MovieFragment through each way a failed result is shown, using a real MainActivity and
 * the local API server. It first waits for the server's own message in the empty state. It then
 * feeds processResult bare results: the text reads as a server error while online, and as lost
 * connection once the shadowed connectivity has no active network. After setUpInfo gives the list
 * one item, failures go to a toast and the empty state stays hidden. A failed result that carries
 * items makes the first tab keep that very list.
 */
package app.ui.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelravo.co.movil.AppTestSupport;
import com.pelravo.co.movil.R;
import com.pelravo.co.movil.ui.main.MainActivity;
import com.weldetra.data.model.GenreModel;
import com.weldetra.data.model.MovieModel;
import com.weldetra.domain.entity.YPYResult;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import app.ads.fragment.FragmentConfigModel;
import app.ui.catalog.MovieFragment;

/** A failed result: the server's message, else lost connection or server error, a toast over a shown list, cached data where allowed. */
@RunWith(RobolectricTestRunner.class)
public class BaseListFragmentTest {

    /**
     * The rule starts the server before the test and stops it after, so the fragment's first load
     * gets a real reply.
     */
    @Rule
    public final ExternalResource server = AppTestSupport.server();

    @Test
    public void failedResultsShowMessageOrToastOrTheDataTheyCarry() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putParcelable("model", new GenreModel(99, "Missing", ""));
        // The config flags and type 6 are passed as they stand; genre id 99 is one the server
        // answers with the "Genre not found" failure checked below.
        bundle.putParcelable("configure_model", new FragmentConfigModel.Builder(false, false, true, true, false).withType(6).build());
        main.getBackHandler().goToFragment("TAG_MISSING", R.id.mLayoutContainer, MovieFragment.class.getName(), 0, null, bundle);
        // Running pending transactions now makes getCurrentFragment return the new fragment with
        // its view already created.
        main.getSupportFragmentManager().executePendingTransactions();
        MovieFragment missing = (MovieFragment) main.getBackHandler().getCurrentFragment();
        View empty = missing.getView().findViewById(R.id.mLayoutEmptyStates);
        TextView title = missing.getView().findViewById(R.id.mTvTitleEmpty);
        // The load finishes asynchronously, so idleUntil keeps running the main looper until the
        // empty state becomes visible.
        AppTestSupport.idleUntil("server message", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals("Genre not found", title.getText().toString());

        missing.processResult(new YPYResult<>(0));
        assertEquals("Could not reach the server. Please try again later.", title.getText().toString());
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The same bare result gives a different text once there is no active network, so the
        // message is chosen from connectivity at each call.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        missing.processResult(new YPYResult<>(0));
        assertEquals("No internet connection. Check your network and try again.", title.getText().toString());

        // Once the list holds an item, failures no longer use the empty state; the server's
        // message goes to a toast instead.
        missing.setUpInfo(new ArrayList<>(Arrays.asList(new MovieModel(1))), false);
        missing.processResult(new YPYResult<>(500, "Busy"));
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals("Busy", ShadowToast.getTextOfLatestToast());
        // Connectivity is still off here, so the toast carries the lost-connection text rather
        // than the server error.
        missing.processResult(new YPYResult<>(0));
        assertEquals("No internet connection. Check your network and try again.", ShadowToast.getTextOfLatestToast());

        MovieFragment premieres = (MovieFragment) main.getTabs().get(0);
        ArrayList<MovieModel> carried = new ArrayList<>(Arrays.asList(new MovieModel(2)));
        premieres.processResult(new YPYResult<>(500, "Busy", carried));
        // assertSame checks that the fragment keeps the carried list object itself, not an equal
        // copy.
        assertSame(carried, premieres.getItems());
    }
}
