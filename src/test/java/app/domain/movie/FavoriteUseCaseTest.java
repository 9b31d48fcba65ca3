/*
 * Drives FavoriteUseCase over a CacheRepository in a temporary folder. Each cache() call opens a
 * new repository on the same folder, so every new use case reads what earlier ones wrote, as after
 * a restart. The tests check the result of each call, the flag on the movie passed in, the flags
 * set on other lists, and what remains in type 7 on disk.
 */
package app.domain.movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.weldetra.data.model.MovieModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import app.cache.CacheDataModel;
import app.cache.CacheDirectory;
import app.cache.CacheRepository;

/** FavoriteUseCase keeps favorites (type 7) on disk and the favorite flags of listed movies in step. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteUseCaseTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void persistSavesCopyRemoveDropsItAndFlagsFollow() {
        FavoriteUseCase useCase = new FavoriteUseCase(cache());
        MovieModel movie = movie(1000, "Harbor Lights");
        // Adding returns true and sets the flag on the passed movie. The rename afterwards shows
        // whether the stored entry follows later changes to that object.
        assertTrue(useCase.persistFavorite(movie, true));
        assertTrue(movie.isFavorite());
        movie.setName("Renamed");

        FavoriteUseCase restarted = new FavoriteUseCase(cache());
        ArrayList<MovieModel> saved = restarted.cacheManager.load(7);
        // The stored favorite keeps the old name, so what was written is the movie as it stood
        // when it was added.
        assertEquals("Harbor Lights", saved.get(0).getName());
        assertTrue(restarted.isFavoriteId(1000L));
        ArrayList<MovieModel> listed = new ArrayList<>(Arrays.asList(movie(7, "Night Patrol"), movie(1000, "Harbor Lights")));
        // Flags are set by id: id 7 is not a favorite and ends false, while id 1000 ends true.
        restarted.refreshFavorites(listed);
        assertFalse(listed.get(0).isFavorite());
        assertTrue(listed.get(1).isFavorite());

        assertTrue(restarted.persistFavorite(movie, false));
        assertFalse(movie.isFavorite());
        assertFalse(restarted.isFavoriteId(1000L));
        movie.setFavorite(true);
        // Removing a movie that is no longer stored returns false and leaves its flag as the
        // caller set it, true.
        assertFalse(restarted.persistFavorite(movie, false));
        assertTrue(movie.isFavorite());
        // A null movie is refused with false.
        assertFalse(restarted.persistFavorite(null, true));
        // A fresh use case finds type 7 empty, so the earlier removal reached the disk.
        assertEquals(0, new FavoriteUseCase(cache()).cacheManager.load(7).size());
    }

    @Test
    public void setFavoriteInListFlagsTheMatchingMovieAndGivesItsIndex() {
        FavoriteUseCase useCase = new FavoriteUseCase(cache());
        ArrayList<MovieModel> movies = new ArrayList<>(Arrays.asList(movie(-6, null), movie(7, "Night Patrol"), movie(1000, "Harbor Lights")));
        // The id 1000 sits at index 2, so both setting and clearing return 2 and change only that
        // flag.
        assertEquals(2, useCase.setFavoriteInList(movies, 1000L, true));
        assertTrue(movies.get(2).isFavorite());
        assertEquals(2, useCase.setFavoriteInList(movies, 1000L, false));
        assertFalse(movies.get(2).isFavorite());
        // An id that is absent, a null id, and an empty list all give -1.
        assertEquals(-1, useCase.setFavoriteInList(movies, 5L, true));
        assertEquals(-1, useCase.setFavoriteInList(movies, null, true));
        assertEquals(-1, useCase.setFavoriteInList(new ArrayList<>(), 7L, true));
    }

    /**
     * Gives a repository over the shared folder, so state written by one use case is visible to
     * the next.
     */
    private CacheRepository cache() {
        CacheRepository cache = new CacheRepository(new CacheDataModel(new CacheDirectory(folder.getRoot())));
        new ClearCacheUseCase(cache);
        return cache;
    }

    private static MovieModel movie(long id, String name) {
        return new MovieModel(id, name, null, null, null, null, null, null, null, null, 0, false);
    }
}
