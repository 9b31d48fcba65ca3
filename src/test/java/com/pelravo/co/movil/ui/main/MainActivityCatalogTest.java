/*
 * Exercises MainActivity's catalogue screens against the local API server. It covers each bottom
 * tab's list and the search item's visibility, and the path from genre, series and season down to
 * an episode. It also covers paging, pull-to-refresh, cache fallback, the empty state, search
 * filtering and the back key. setUp starts the server and tearDown stops it. start builds the
 * activity and waits for the first tab; the helpers share the main field, and loaded, current and
 * idle run the main looper so posted results get delivered. serve restarts the server on the same
 * port with a generated catalogue, so a test can set list sizes.
 */
package com.pelravo.co.movil.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelravo.co.movil.AppTestSupport;
import com.pelravo.co.movil.R;
import com.weldetra.data.model.GenreModel;
import com.weldetra.data.model.MovieModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.ads.fragment.BaseFragment;
import app.cache.CacheRepository;
import app.ui.catalog.MovieDetailFragment;
import app.ui.list.BaseListFragment;

/** The catalogue screens of MainActivity against the API stand-in server (issue 4's jobs). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityCatalogTest {

    /**
     * Holds the catalogue files that serve writes; JUnit deletes the folder after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private MainActivity main;
    /**
     * The port that setUp's server got; serve restarts the server on this same port.
     */
    private int port;

    @Before
    public void setUp() throws Exception {
        port = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer();
    }

    @Test
    public void eachTabShowsItsOwnListAndSearchHidesOnCategories() {
        start();
        BottomNavigationView nav = main.findViewById(R.id.mBottomNavMenu);
        int[] ids = {R.id.action_home, R.id.action_categories, R.id.action_for_you, R.id.action_featured, R.id.action_series};
        // Expected item counts per tab, in the order of ids, from the server's default data.
        int[] sizes = {5, 3, 13, 5, 2};
        for (int tab = 0; tab < ids.length; tab++) {
            nav.setSelectedItemId(ids[tab]);
            BaseListFragment<?> list = tab(tab);
            // Selecting a nav item must move the ViewPager to the page with the same index.
            assertEquals(tab, ((ViewPager) main.findViewById(R.id.mViewPager)).getCurrentItem());
            assertEquals(sizes[tab], loaded(list).getItems().size());
            // The search item is hidden only on the categories tab, index 1.
            assertEquals(tab != 1, menu().findItem(R.id.action_search).isVisible());
        }
        assertEquals("Iron Valley", ((MovieModel) tab(0).getItems().get(0)).getName());
        assertEquals("Welcome to Movie Catalogue", header(tab(2), R.id.mTvWelcome));
        // The adapter has one row more than the tab's 13 items, since the list also shows the
        // header read above.
        assertEquals(14, list(tab(2)).getAdapter().getItemCount());
    }

    @Test
    public void genreSeriesSeasonAndEpisodeOpenTheirScreens() {
        start();
        BottomNavigationView nav = main.findViewById(R.id.mBottomNavMenu);
        nav.setSelectedItemId(R.id.action_categories);
        // Clicking the first category opens the genre list; loaded waits for its items before they
        // are checked.
        click(tab(1), 0);
        BaseListFragment<?> genre = loaded(current());
        assertEquals("Action", main.getSupportActionBar().getTitle());
        // The genre list must hold only movies whose genres include Action, the category that was
        // clicked.
        for (Object movie : genre.getItems()) assertTrue(((MovieModel) movie).getGenres().contains("Action"));

        // goBack returns to the tabs before the series tab is selected.
        main.getBackHandler().goBack();
        nav.setSelectedItemId(R.id.action_series);
        click(tab(4), 0);
        BaseListFragment<?> seasons = current();
        // A series opens its seasons: two items, with the series name in the header.
        assertEquals(2, loaded(seasons).getItems().size());
        assertEquals("Coastline", header(seasons, R.id.mTvTitleHeader));
        // The header row takes position 0, so position 1 is the first season.
        click(seasons, 1);
        BaseListFragment<?> episodes = current();
        assertEquals(2, loaded(episodes).getItems().size());
        assertEquals("Season 1", header(episodes, R.id.mTvTitleHeader));
        click(episodes, 1);
        AppTestSupport.idleUntil("episode detail", () -> main.getBackHandler().getCurrentFragment() instanceof MovieDetailFragment);
        assertEquals("Episode 1", main.getSupportActionBar().getTitle());
        // Three screens are on the back stack: seasons, episodes and the episode's detail.
        assertEquals(3, main.getBackHandler().getFragmentCount());
    }

    @Test
    public void listsPageRefreshShowEmptyStateAndFallBackToCache() throws Exception {
        // The default server is replaced by a 25-movie catalogue before the activity starts, so
        // the first load already sees it.
        AppTestSupport.stopServer();
        serve(25);
        start();
        BaseListFragment<?> premieres = tab(0);
        // The first load gives 23 items; scrolling to the end must bring the count to 29, with
        // Movie 01 as the last item.
        assertEquals(23, premieres.getItems().size());
        RecyclerView rv = list(premieres);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        AppTestSupport.idleUntil("second page", () -> premieres.getItems().size() == 29);
        assertEquals("Movie 01", ((MovieModel) premieres.getItems().get(28)).getName());

        // serve(26) adds Movie 26; a pull reloads the first page, which must be 23 items again and
        // start with that movie.
        serve(26);
        pull(premieres);
        AppTestSupport.idleUntil("refreshed first page", () -> premieres.getItems().size() == 23
                && "Movie 26".equals(((MovieModel) premieres.getItems().get(0)).getName()));

        // With the server stopped but the network still up, a refresh fails and the list must keep
        // the items it shows.
        AppTestSupport.stopServer();
        pull(premieres);
        idle();
        assertEquals("Movie 26", ((MovieModel) premieres.getItems().get(0)).getName());
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is saved so that it can be restored below.
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // With no active network, the refresh must show 20 items from the cache and keep the list
        // visible.
        pull(premieres);
        idle();
        assertEquals(20, premieres.getItems().size());
        assertEquals(View.VISIBLE, list(premieres).getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        serve(25);
        // Every generated movie has genre_ids [1], so genre 2 has no movies and its list must show
        // the empty state.
        main.openGenre(new GenreModel(2, "Drama", ""));
        idle();
        BaseListFragment<?> empty = current();
        assertEquals(View.VISIBLE, empty.getView().findViewById(R.id.mLayoutEmptyStates).getVisibility());
        assertEquals("No movies found", ((TextView) empty.getView().findViewById(R.id.mTvTitleEmpty)).getText().toString());
    }

    @Test
    public void searchFromActionBarFiltersCurrentListAndCollapseRestoresIt() {
        start();
        Menu menu = menu();
        // Submitting a query from the expanded search item filters the current tab, premieres, to
        // the one matching movie.
        menu.findItem(R.id.action_search).expandActionView();
        ((SearchView) menu.findItem(R.id.action_search).getActionView()).setQuery("Iron", true);
        // The wait guards against null items before reading the size.
        AppTestSupport.idleUntil("filtered premieres", () -> tab(0).getItems() != null && tab(0).getItems().size() == 1);
        assertEquals("Iron Valley", ((MovieModel) tab(0).getItems().get(0)).getName());
        // Collapsing the search must bring back the full five-item list.
        menu.findItem(R.id.action_search).collapseActionView();
        AppTestSupport.idleUntil("restored premieres", () -> tab(0).getItems() != null && tab(0).getItems().size() == 5);
    }

    @Test
    public void backPopsDetailsThenSecondBackWithinTwoSecondsExits() {
        start();
        BottomNavigationView nav = main.findViewById(R.id.mBottomNavMenu);
        nav.setSelectedItemId(R.id.action_series);
        // Opens the first series, then its first season at position 1.
        click(tab(4), 0);
        click(loaded(current()), 1);
        loaded(current());
        assertEquals("Season 1", main.getSupportActionBar().getTitle());
        // One back pops the season screen and leaves one fragment, the series' seasons, shown
        // again.
        back();
        assertEquals("Coastline", main.getSupportActionBar().getTitle());
        assertEquals(1, main.getBackHandler().getFragmentCount());
        assertTrue(current().isVisible());
        // The second back empties the stack, and the app title, bottom navigation, search and
        // favourites item return.
        back();
        assertEquals(0, main.getBackHandler().getFragmentCount());
        assertEquals("Movie Catalogue", main.getSupportActionBar().getTitle());
        assertEquals(View.VISIBLE, nav.getVisibility());
        assertTrue(menu().findItem(R.id.action_search).isVisible());
        assertTrue(menu().findItem(R.id.action_favorite).isVisible());

        CacheRepository cache = main.cacheManager;
        // Entry 9 must still load after every named entry of dataModel is deleted, and must be
        // gone once the activity finishes.
        for (String name : cache.dataModel.names()) cache.dataModel.delete(name);
        assertNotNull(cache.load(9));
        // The first back on the home screen only warns with a toast and does not finish.
        key();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        try {
            // Sleeping past two seconds lets the exit window lapse, so the next back only warns
            // again.
            Thread.sleep(2100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        key();
        assertFalse(main.isFinishing());
        // A second back within two seconds of the previous one finishes the activity.
        key();
        assertTrue(main.isFinishing());
        assertNull(cache.load(9));
    }

    /**
     * Builds and fully starts MainActivity, then waits for the first tab, which every test relies
     * on.
     */
    private void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        loaded(tab(0));
    }

    /**
     * Writes two genres and the given number of movies, for example serve(25) gives Movie 01 to
     * Movie 25, each a premiere in genre 1 with views equal to its number. The server is then
     * restarted on the same port with that file.
     */
    private void serve(int movies) throws Exception {
        StringBuilder json = new StringBuilder("{\"genres\":[{\"id\":1,\"name\":\"Action\",\"img\":\"\"},"
                + "{\"id\":2,\"name\":\"Drama\",\"img\":\"\"}],\"movies\":[");
        for (int i = 1; i <= movies; i++) {
            // A comma goes before every entry but the first, which keeps the JSON array valid.
            json.append(i > 1 ? "," : "").append(String.format("{\"id\":%d,\"name\":\"Movie %02d\",\"img\":\"\","
                    + "\"release_date\":\"2024-01-%02d\",\"created_date\":\"2024-01-01 10:00:00\",\"views\":%d,"
                    + "\"genre_ids\":[1],\"premiere\":true,\"links\":[]}", i, i, i, i));
        }
        json.append("],\"series\":[],\"seasons\":[],\"episodes\":[],\"streams\":{},\"apps\":[]}");
        File file = folder.newFile();
        Files.write(file.toPath(), json.toString().getBytes("UTF-8"));
        apistub.ApiStubServer.start(port, file.getPath());
        // The base url is set again so that it points at the restarted server's port.
        System.setProperty("api.base.url", "http://127.0.0.1:" + port + "/");
    }

    private BaseListFragment<?> tab(int index) {
        return (BaseListFragment<?>) main.getTabs().get(index);
    }

    private BaseListFragment<?> current() {
        // Idling first lets a just-started fragment transaction run before the current fragment is
        // read.
        idle();
        return (BaseListFragment<?>) main.getBackHandler().getCurrentFragment();
    }

    private static BaseListFragment<?> loaded(BaseListFragment<?> list) {
        // The wait ends when items exist and no search runs, or when there is at least one item;
        // && binds tighter than ||.
        AppTestSupport.idleUntil("list " + list.getConfig().getType(), () -> list.getItems() != null && !list.isSearching()
                || list.getItems() != null && list.getItems().size() > 0);
        return list;
    }

    private static RecyclerView list(BaseFragment fragment) {
        return fragment.getView().findViewById(R.id.mRecyclerView);
    }

    /**
     * Reads a text from the list's header view, not from its rows.
     */
    private static String header(BaseListFragment<?> list, int id) {
        return ((TextView) list.getMHeader().findViewById(id)).getText().toString();
    }

    private void click(BaseListFragment<?> list, int position) {
        RecyclerView rv = list(loaded(list));
        // Measuring and laying out at 1080 by 1920 creates the view holders that
        // findViewHolderForAdapterPosition needs; the click then goes to the row's first child.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        ((ViewGroup) rv.findViewHolderForAdapterPosition(position).itemView).getChildAt(0).performClick();
        idle();
    }

    private void pull(BaseListFragment<?> list) throws Exception {
        // Reflection reads the layout's private mListener field and calls onRefresh directly, as a
        // pull gesture would.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list.getView().findViewById(R.id.mRefreshLayout))).onRefresh();
    }

    private void back() {
        // Sends the key, then idles longer so fragment changes finish before the caller checks
        // them.
        key();
        idle();
    }

    private void key() {
        // Sends only a back key down to the activity, then idles the main looper once.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Menu menu() {
        return ((Toolbar) main.findViewById(R.id.my_toolbar)).getMenu();
    }

    /**
     * Idles the main looper 30 times with 50 ms pauses, about 1.5 seconds, so background work can
     * post its results; unlike idleUntil it has no condition and never fails.
     */
    private static void idle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
