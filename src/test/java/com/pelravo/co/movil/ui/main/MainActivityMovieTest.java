/*
 * Tests the movie screens of MainActivity against the local API server: the detail view and share
 * text, the language and player dialogs that build the player intent, view counting, favourites
 * kept across tabs and offline, and the pacing of interstitial ads. setUp starts the server and
 * the activity and waits for the first tab; tearDown stops the server. The helpers open a movie
 * and press its play area, pick a row in the language dialog, and press the dialog's Play button.
 * They then wait for the next started activity and compare its action, package, data, type and
 * extras.
 */
package com.pelravo.co.movil.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelravo.co.movil.AppTestSupport;
import com.pelravo.co.movil.R;
import com.weldetra.data.model.EpisodeModel;
import com.weldetra.data.model.MovieLinkModel;
import com.weldetra.data.model.MovieModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ads.core.AdLoader2;
import app.databinding.layouts.MovieItemBinding;
import app.ui.catalog.MovieDetailFragment;
import app.ui.list.BaseListFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import ui.adapter.BindingViewHolder;

/** Issue 5 from the app's start: a movie's detail and share, playing its links, favorites, ad pacing. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityMovieTest {

    /**
     * The package the player intent must target; install registers it, and before that the app
     * asks the user to install it.
     */
    private static final String PLAYER = "com.flix.mediaplayer";
    private int port;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        port = AppTestSupport.startServer();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        loaded(0);
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer();
    }

    @Test
    public void detailShowsMovieAndShareSendsItsTextWithStoreLine() {
        // tab() shows the For You tab until it loads and then returns home, so this movie is
        // opened later from the home screen.
        MovieModel unseen = movie(tab(R.id.action_for_you, 2), "Wedding Crashers Club");
        // Cell 1 of the first tab's grid is Harbor Lights; clicking its root opens the detail.
        cell(grid(0), 1).rootLayout.performClick();
        View detail = detail().getView();
        assertEquals("Harbor Lights", text(detail, R.id.mTvTitle));
        assertEquals("Drama", text(detail, R.id.mTvInfo));
        // The view count text comes from the plural formatter, here 120 views.
        assertEquals("120 views", text(detail, R.id.mTvViewCount));
        assertEquals("A lighthouse keeper finds a message in a bottle.", text(detail, R.id.mTvDes));
        assertTrue(((ImageView) detail.findViewById(R.id.mImgView)).getDrawable() != null);

        main.onOptionsItemSelected(((Toolbar) main.findViewById(R.id.my_toolbar)).getMenu().findItem(R.id.action_share));
        // The share item starts a chooser; the shared intent is its EXTRA_INTENT extra.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text is the title, a blank line, then the store line with the app's package.
        assertEquals("Harbor Lights\n\nShared from Movie Catalogue. Get the app: "
                + "https://play.google.com/store/apps/details?id=com.pelravo.co.movil", share.getStringExtra(Intent.EXTRA_TEXT));

        main.openMovie(unseen);
        // The movie taken from the For You tab must have its view count row hidden.
        assertEquals(View.GONE, detail().getView().findViewById(R.id.mTvViewCount).getVisibility());
    }

    @Test
    public void languageDialogListsEachLanguageOnceAndPlayerNeedsItsPackage() {
        MovieModel harbor = movie(loaded(0), "Harbor Lights");
        // A second English link and a link with an empty url are added, yet the dialog must still
        // list each language once, in order.
        harbor.getMovieLinks().add(new MovieLinkModel("en", "http://media.example/other.mp4", ""));
        harbor.getMovieLinks().add(new MovieLinkModel("la", "", ""));
        play(harbor);
        RecyclerView languages = DialogListExtKt.getRecyclerView(dialog());
        layout(languages);
        assertEquals(Arrays.asList("English", "Español"), AppTestSupport.texts(languages));
        // Picking English before the player is installed must give the install toast and open the
        // store page for the player package.
        languages.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("Please install the video player to watch this movie.", pressPlay());
        assertEquals("https://play.google.com/store/apps/details?id=" + PLAYER, shadowOf(main).getNextStartedActivity().getDataString());

        // Once the player package exists, the same choice starts the player with the play url, the
        // title and the download link.
        install();
        play(harbor);
        pickLanguage(0);
        assertPlayerIntent("http://media.example/play/harbor_lights_en.mp4", "Harbor Lights", "http://media.example/dl/harbor_lights_en.mp4");
        // Playing this link must leave the view count result unset.
        assertNull(main.openMovieViewModel.viewCountResult().getValue());
    }

    @Test
    public void linkThatIsNotHttpIsResolvedBehindProgressAndCountsMovieView() throws Exception {
        install();
        play(movie(loaded(0), "Fast Lane"));
        pickLanguage(1);
        assertPlayerIntent("http://media.example/play/fast_lane_la.mp4", "Fast Lane", "http://media.example/dl/fast_lane_la.mp4");
        // Fast Lane's second-language link is resolved before playing; the progress dialog must
        // have been shown and be closed once the player starts.
        android.app.Dialog progress = main.dialogManager.getProgressDialog();
        assertTrue(ShadowDialog.getShownDialogs().contains(progress));
        assertEquals("Processing, please wait…", text(progress.getWindow().getDecorView(), R.id.mTvMessage));
        assertFalse(progress.isShowing());
        // The view is counted afterwards; the wait ends when that result reaches state 1.
        AppTestSupport.idleUntil("view count", () -> main.openMovieViewModel.viewCountResult().getValue() != null
                && main.openMovieViewModel.viewCountResult().getValue().getState() == 1);
        // The server's own search then reports 341 views for Fast Lane, so the count reached the
        // server.
        try (InputStream in = new URL("http://127.0.0.1:" + port + "/api/movies?q=Fast").openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"views\":341"));
        }
    }

    @Test
    public void episodePlaysLaStraightOnDownloadOnlyPlaysDownloadAndNoLinkIsAnError() {
        install();
        MovieModel wedding = movie(tab(R.id.action_for_you, 2), "Wedding Crashers Club");
        // An episode converted to a movie opens the player dialog straight away, with no language
        // dialog, and plays with no download extra.
        play(new EpisodeModel(102, "Episode 2", null, "The regatta.", null, "vault:coastline-s1e2").convertToMovieModel(null));
        pressPlay();
        assertPlayerIntent("http://media.example/play/coastline_s1e2.mp4", "Episode 2", null);
        // Playing an episode records no view.
        assertNull(main.openMovieViewModel.viewCountResult().getValue());

        play(wedding);
        pickLanguage(0);
        // Wedding Crashers Club's link must play its download url, which is also passed as the
        // download extra.
        assertPlayerIntent("http://media.example/dl/wedding_club_en.mp4", "Wedding Crashers Club", "http://media.example/dl/wedding_club_en.mp4");

        play(new EpisodeModel(103, "Episode 3", null, "Lost.", null, "").convertToMovieModel(null));
        // An episode with an empty link must leave the not-available toast and start no activity.
        assertEquals("This link is not available right now.", pressPlay());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void likeOnGridCellOrDetailKeepsFavoritesOfflineAndTabsFollow() {
        BaseListFragment<?> featured = tab(R.id.action_featured, 3);
        // Liking cell 1 of the first grid and pressing the detail's favourite button for Iron
        // Valley must mark both movies in the featured tab too.
        cell(grid(0), 1).likeButton.performClick();
        main.openMovie(movie(loaded(0), "Iron Valley"));
        detail().getView().findViewById(R.id.mBtnFavorite).performClick();
        AppTestSupport.idleUntil("tabs to follow", () -> movie(featured, "Harbor Lights").isFavorite() && movie(featured, "Iron Valley").isFavorite());
        // The server is stopped so the favourites list must come from local storage.
        AppTestSupport.stopServer();

        main.onOptionsItemSelected(((Toolbar) main.findViewById(R.id.my_toolbar)).getMenu().findItem(R.id.action_favorite));
        AppTestSupport.idleUntil("favorites screen", () -> main.getBackHandler().getCurrentFragment() instanceof BaseListFragment);
        BaseListFragment<?> favorites = loaded((BaseListFragment<?>) main.getBackHandler().getCurrentFragment());
        // Favourites are listed as Harbor Lights, then Iron Valley.
        assertEquals(Arrays.asList("Harbor Lights", "Iron Valley"), names(favorites));
        // Unliking on the favourites screen removes the movie there and clears its flag in the
        // other tabs.
        cell(grid(favorites), 0).likeButton.performClick();
        AppTestSupport.idleUntil("unliked to leave", () -> names(favorites).equals(Arrays.asList("Iron Valley")));
        assertFalse(movie(featured, "Harbor Lights").isFavorite());
        assertFalse(movie(loaded(0), "Harbor Lights").isFavorite());
    }

    @Test
    public void adShowsOnEveryFourthOpeningOfEachKindWhenOnline() {
        // A one-element array lets the anonymous loader count the interstitials it shows.
        int[] ads = {0};
        main.setAdLoader(new AdLoader2(main, "banner", "interstitial") {
            public void showAd(android.view.ViewGroup container, boolean loadIfNoAd) { }
            public void preloadInterstitial() { }
            public void loadAdWithTimeout(boolean show, Function0<Unit> onFinished) { }
            // Counts the ad and calls onFinished at once, so the navigation waiting on it
            // continues.
            public void showPreloadedInterstitial(Function0<Unit> onFinished) {
                ads[0]++;
                onFinished.invoke();
            }
        });
        // Three movie openings and one genre opening show no ad, and the fourth movie opening
        // shows one, so each kind is counted on its own; the movie still opens after the ad.
        for (int i = 0; i < 3; i++) main.openMovie(movie(loaded(0), "Night Patrol"));
        main.openGenre(new com.weldetra.data.model.GenreModel(1, "Action", null));
        assertEquals(0, ads[0]);
        main.openMovie(movie(loaded(0), "The Orchard"));
        assertEquals(1, ads[0]);
        assertEquals("The Orchard", main.getSupportActionBar().getTitle());
        List<Integer> ran = new ArrayList<>();
        // The callback runs in every case here, but ads differ: with step 4 only count 8 of 5 to 8
        // shows one, step 0 shows none, and count 12 offline shows none, two ads in all.
        for (int count = 5; count <= 8; count++) {
            int n = count;
            main.showAdIfDue(count, 4, () -> { ran.add(n); return Unit.INSTANCE; });
        }
        main.showAdIfDue(8, 0, () -> { ran.add(0); return Unit.INSTANCE; });
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        main.showAdIfDue(12, 4, () -> { ran.add(12); return Unit.INSTANCE; });
        assertEquals(Arrays.asList(5, 6, 7, 8, 0, 12), ran);
        assertEquals(2, ads[0]);
    }

    private void install() {
        // Registers a package with the player's name so the app sees the player as installed.
        PackageInfo player = new PackageInfo();
        player.packageName = PLAYER;
        shadowOf(main.getPackageManager()).installPackage(player);
    }

    private void play(MovieModel movie) {
        main.openMovie(movie);
        // Resetting clears earlier dialogs, so dialog() waits for the one that this click opens.
        ShadowDialog.reset();
        detail().getView().findViewById(R.id.layout_click_play).performClick();
    }

    private void pickLanguage(int index) {
        // Picks the language row at the index, then presses Play on the player dialog that
        // follows.
        RecyclerView languages = DialogListExtKt.getRecyclerView(dialog());
        layout(languages);
        languages.findViewHolderForAdapterPosition(index).itemView.performClick();
        pressPlay();
    }

    /** Presses the player dialog's Play and gives the toast it left, if any. */
    private String pressPlay() {
        // Toasts are reset first, so a null result means Play left no toast.
        ShadowToast.reset();
        MaterialDialog player = dialog();
        // Checking that the positive button reads Play makes sure the player dialog is the one
        // pressed.
        assertEquals("Play", DialogActionExtKt.getActionButton(player, WhichButton.POSITIVE).getText().toString());
        DialogActionExtKt.getActionButton(player, WhichButton.POSITIVE).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    private void assertPlayerIntent(String link, String title, String download) {
        // peek waits without taking the intent; the get below then takes it.
        AppTestSupport.idleUntil("the player", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Comparing as one list shows every field that differs in a single failure.
        assertEquals(Arrays.asList(Intent.ACTION_VIEW, PLAYER, link, "video/*", title, download), Arrays.asList(intent.getAction(),
                intent.getPackage(), intent.getDataString(), intent.getType(), intent.getStringExtra("title"), intent.getStringExtra("link_download")));
    }

    private MaterialDialog dialog() {
        // The latest dialog must be a MaterialDialog that is showing; a closed or different dialog
        // keeps the wait going.
        AppTestSupport.idleUntil("a dialog", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private MovieDetailFragment detail() {
        // Waits for both the fragment and its view, since a just-added fragment may not have
        // created its view yet.
        AppTestSupport.idleUntil("movie detail", () -> main.getBackHandler().getCurrentFragment() instanceof MovieDetailFragment
                && main.getBackHandler().getCurrentFragment().getView() != null);
        return (MovieDetailFragment) main.getBackHandler().getCurrentFragment();
    }

    /** Shows the tab until its list is loaded, then goes back to the first tab. */
    private BaseListFragment<?> tab(int navId, int tab) {
        BottomNavigationView nav = main.findViewById(R.id.mBottomNavMenu);
        nav.setSelectedItemId(navId);
        // The index must match the nav item's page, as the list is read from getTabs by position.
        BaseListFragment<?> list = loaded(tab);
        nav.setSelectedItemId(R.id.action_home);
        return list;
    }

    private BaseListFragment<?> loaded(int tab) {
        // Casts the tab at the index and waits until it has items.
        return loaded((BaseListFragment<?>) main.getTabs().get(tab));
    }

    private static BaseListFragment<?> loaded(BaseListFragment<?> list) {
        // Only a list with at least one item counts as loaded; an empty list keeps waiting until
        // the timeout.
        AppTestSupport.idleUntil("list", () -> list.getItems() != null && list.getItems().size() > 0);
        return list;
    }

    private static MovieModel movie(BaseListFragment<?> list, String name) {
        // Fails with the name as the message when no item matches; every item is cast to
        // MovieModel.
        for (Object item : list.getItems()) if (name.equals(((MovieModel) item).getName())) return (MovieModel) item;
        throw new AssertionError(name);
    }

    private static List<String> names(BaseListFragment<?> list) {
        // Item names in list order, used to compare the favourites list.
        List<String> names = new ArrayList<>();
        for (Object item : list.getItems()) names.add(((MovieModel) item).getName());
        return names;
    }

    private RecyclerView grid(int tab) {
        return grid(loaded(tab));
    }

    private static RecyclerView grid(BaseListFragment<?> list) {
        // Lays out the grid before use so that cell() can find view holders.
        RecyclerView grid = list.getView().findViewById(R.id.mRecyclerView);
        layout(grid);
        return grid;
    }

    private static MovieItemBinding cell(RecyclerView grid, int position) {
        // The holder at that position must be laid out, or findViewHolderForAdapterPosition gives
        // null and the cast fails.
        return (MovieItemBinding) ((BindingViewHolder) grid.findViewHolderForAdapterPosition(position)).getBinding();
    }

    private static void layout(View view) {
        // 1080 by 1920 exactly gives the view a real size, which creates its rows for the lookups
        // that follow.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static String text(View root, int id) {
        // Reads a TextView's text by id under the given root, as a String.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
