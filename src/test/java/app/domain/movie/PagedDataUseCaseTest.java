/*
 * Drives PagedDataUseCase with a remote source that takes its answers from a list, one per fetch.
 * A fetch the test did not allow finds the list empty and throws. Each load prints the result as
 * its status followed by the item names, so a cache answer can be told from a remote one by its
 * status. Favorites and lists are saved under their type numbers, 7 and 3.
 */
package app.domain.movie;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import com.weldetra.data.model.GenreModel;
import com.weldetra.domain.entity.YPYResult;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.ads.fragment.FragmentConfigModel;
import app.cache.CacheDataModel;
import app.cache.CacheDirectory;
import app.cache.CacheRepository;
import app.usecase.PagedParams;
import io.reactivex.Observable;

/**
 * The cache rules of PagedDataUseCase over CachedListUseCase: the remote source answers from a
 * queue, so a fetch the rules forbid fails the load.
 */
@RunWith(RobolectricTestRunner.class)
public class PagedDataUseCaseTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * remove(0) on an empty list throws IndexOutOfBoundsException inside the stream, so
     * blockingFirst fails on any unplanned fetch.
     */
    private final List<YPYResult<GenreModel>> answers = new ArrayList<>();
    private CacheRepository cache;
    private PagedDataUseCase<GenreModel> useCase;

    @Before
    public void setUp() {
        cache = new CacheRepository(new CacheDataModel(new CacheDirectory(folder.getRoot())));
        useCase = new PagedDataUseCase<>(null, new CachedListUseCase<>(cache));
        // Every fetch takes the next queued answer, whatever API and request the use case passes
        // in.
        useCase.setRemoteSource((api, request) -> Observable.just(answers.remove(0)));
    }

    @Test
    public void cachedListsAnswerWithoutFetching() {
        cache.save(7, genres("Saved"));
        useCase.setPageConfig(FragmentConfigModel.forFavorites(7).build());
        useCase.setForceRefresh(true);
        // Even with force refresh on, favorites come from the cache. The status is 1 and no answer
        // is taken from the queue.
        assertEquals("1 [Saved]", load(0));
        useCase.setForceRefresh(false);

        cache.save(3, genres("Drama"));
        useCase.setPageConfig(FragmentConfigModel.forList(3).build());
        // With force refresh off, the load for page 1 is served from the saved list "Drama" with
        // status 1.
        assertEquals("1 [Drama]", load(1));
        answers.add(result(200, "Action"));
        // The load for page 2 goes to the remote source. Afterwards the cache still holds only
        // "Drama", so this answer was not saved.
        assertEquals("200 [Action]", load(2));
        assertEquals(asList("Drama"), names(cache.load(3)));
    }

    @Test
    public void refreshSavesOnlyFullAnswersAndFallsBackToCache() {
        cache.save(3, genres("Drama"));
        useCase.setPageConfig(FragmentConfigModel.forList(3).build());
        useCase.setForceRefresh(true);
        answers.add(result(200, "Action"));
        // Force refresh on the page 0 load fetches. Its full 200 answer replaces the saved list.
        assertEquals("200 [Action]", load(0));
        assertEquals(asList("Action"), names(cache.load(3)));

        useCase.setForceRefresh(false);
        useCase.setPageConfig(FragmentConfigModel.forList(3).withAlwaysUpdateWhenOnline(true).build());
        answers.add(result(200));
        // An empty 200 answer keeps its status but shows the cached "Action". Status 0 does the
        // same. A 404 answer with items is shown as it came but is not saved.
        assertEquals("200 [Action]", load(0));
        answers.add(result(0));
        assertEquals("0 [Action]", load(0));
        answers.add(result(404, "Comedy"));
        assertEquals("404 [Comedy]", load(0));
        assertEquals(asList("Action"), names(cache.load(3)));
    }

    private String load(int page) {
        // blockingFirst waits for the first emitted result. A thrown fetch error surfaces here and
        // fails the test.
        YPYResult<GenreModel> result = useCase.buildDataStream(new PagedParams(page, 20)).blockingFirst();
        return result.getStatus() + " " + names(result.getDatas());
    }

    private static YPYResult<GenreModel> result(int status, String... names) {
        // The null middle argument is passed as it stands. The list becomes the answer's items.
        return new YPYResult<>(status, null, genres(names));
    }

    private static ArrayList<GenreModel> genres(String... names) {
        ArrayList<GenreModel> list = new ArrayList<>();
        // Ids count up from 1 in the order the names are given.
        for (String name : names) list.add(new GenreModel(list.size() + 1, name, null));
        return list;
    }

    private static List<String> names(List<GenreModel> list) {
        List<String> names = new ArrayList<>();
        for (GenreModel genre : list) names.add(genre.getName());
        return names;
    }
}
