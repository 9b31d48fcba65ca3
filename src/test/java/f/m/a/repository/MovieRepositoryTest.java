/*
 * Runs each MovieRepository call as the application's component supplies it, against a local
 * server that is started before each test and stopped after it. Each call returns an observable
 * that is read with blockingFirst. The names helper requires status 200 and turns the result items
 * into names for comparison. The calls cover genres, listings, search, paging, the chain from
 * series to seasons to episodes, view counting and link resolution, and one test checks the status
 * 0 that comes back once the server is down.
 */
package f.m.a.repository;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelravo.co.movil.AppTestSupport;
import com.pelravo.co.movil.MovieApplication;
import com.weldetra.data.model.MovieLinkModel;
import com.weldetra.data.model.SeasonModel;
import com.weldetra.domain.entity.BaseEntity;
import com.weldetra.domain.entity.YPYResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Each MovieRepository call as the app's Dagger component wires it, against the API stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MovieRepositoryTest {

    private MovieRepository repository;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
        repository = ((MovieApplication) RuntimeEnvironment.getApplication()).getComponent().getMovieRepository();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer();
    }

    @Test
    public void callsAnswerFromServer() {
        assertEquals(asList("Action", "Comedy", "Drama"), names(repository.getGenres().blockingFirst()));
        // Here the first two arguments act as page and page size: getForYou(1, 2, null) gives two
        // items.
        assertEquals(asList("Iron Valley", "Harbor Lights", "Fast Lane", "Night Patrol", "The Orchard"),
                names(repository.getPremieres(1, 20, null).blockingFirst()));
        assertEquals(asList("Iron Valley", "Fast Lane"), names(repository.getForYou(1, 2, null).blockingFirst()));
        assertEquals(asList("Harbor Lights", "The Last Joke", "Iron Valley", "Quiet Rooms", "Summit"),
                names(repository.getFeatured(1, 20, null).blockingFirst()));
        assertEquals(asList("The Last Joke", "Wedding Crashers Club", "Night Patrol", "Mixed Signals"),
                names(repository.getMoviesOfGenre(2, 1, 20, null).blockingFirst()));
        // The text filter matches part of a name regardless of case: "NIGHT" finds "Night Patrol"
        // and "lane" finds "Fast Lane".
        assertEquals(asList("Night Patrol"), names(repository.getMoviesOfGenre(2, 1, 20, "NIGHT").blockingFirst()));
        assertEquals(asList("Fast Lane"), names(repository.getMovies(1, 20, "lane").blockingFirst()));
        // Page 2 of size 5 gives five movies and page 3 only two, so the last page comes back
        // short.
        assertEquals(asList("Quiet Rooms", "Night Patrol", "Paper Boats", "Summit", "Mixed Signals"),
                names(repository.getMovies(2, 5, null).blockingFirst()));
        assertEquals(asList("The Orchard", "Blackout"), names(repository.getMovies(3, 5, null).blockingFirst()));

        assertEquals(asList("Coastline", "Office Hours"), names(repository.getSeries(1, 20, null).blockingFirst()));
        YPYResult<SeasonModel> seasons = repository.getSeasons(2, 1, 20, null).blockingFirst();
        assertEquals(asList("Season 1", "Season 2"), names(seasons));
        // Seasons carry their series name, and the first season's id feeds getEpisodes, so these
        // calls depend on one another.
        assertEquals("Office Hours", seasons.firstModel().getSeries());
        assertEquals(asList("Episode 1", "Episode 2"),
                names(repository.getEpisodes(seasons.firstModel().getId(), 1, 20, null).blockingFirst()));

        // Each recordMovieView call raises the count by one on the server, 121 and then 122, and
        // the returned model carries the new count.
        assertEquals(121, repository.recordMovieView(1, 1).blockingFirst().firstModel().views);
        assertEquals(122, repository.recordMovieView(1, 1).blockingFirst().firstModel().views);

        // The resolved link comes back with status 200 and a plain media URL in its play link.
        YPYResult<MovieLinkModel> link = repository.resolveLinks(new MovieLinkModel("es", "vault:harbor-es", "")).blockingFirst();
        assertEquals(200, link.getStatus());
        assertEquals("http://media.example/play/harbor_lights_es.mp4", link.firstModel().getLinkPlay());
    }

    @Test
    public void unreachableServerGivesStatusZero() {
        // With the server stopped the call fails, yet the repository reports status 0 with empty
        // data, so blockingFirst returns without throwing.
        AppTestSupport.stopServer();
        YPYResult<?> result = repository.getMovies(1, 20, null).blockingFirst();
        assertEquals(0, result.getStatus());
        assertTrue(result.getDatas().isEmpty());
    }

    private static List<String> names(YPYResult<? extends BaseEntity> result) {
        // The result's message becomes the failure text if the status is not 200.
        assertEquals(result.getMsg(), 200, result.getStatus());
        List<String> names = new ArrayList<>();
        for (BaseEntity item : result.getDatas()) names.add(item.getName());
        return names;
    }
}
