/*
 * Checks that the favorites list, type 7, survives clear(7), survives a new CacheRepository over
 * the same folder, and survives ClearCacheUseCase.run(). Another list type does not survive that
 * run. Both repositories read the same temporary folder, which stands for a restart of the app.
 */
package app.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.weldetra.data.model.MovieModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

import app.domain.movie.ClearCacheUseCase;

/** Favorites (type 7) outlive clear(7), a new CacheRepository and the start's clearAll; other lists do not. */
@RunWith(RobolectricTestRunner.class)
public class CacheRepositoryTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void favoritesSurviveRestart() {
        CacheRepository first = new CacheRepository(new CacheDataModel(new CacheDirectory(folder.getRoot())));
        new ClearCacheUseCase(first);
        MovieModel movie = new MovieModel(4, "Iron Valley", null, null, null, null, null, null, null, null, 510, false);
        first.save(7, movie);
        // A one-item list is saved under type 1 so the later clear can be seen removing a
        // non-favorite list.
        first.save(1, Collections.singletonList(movie));
        first.clear(7);
        // clear(7) does not remove favorites: the one saved movie is still there.
        assertEquals(1, first.load(7).size());

        CacheRepository second = new CacheRepository(new CacheDataModel(new CacheDirectory(folder.getRoot())));
        // After the new repository runs the clear, load(7) still returns the movie from disk.
        // load(1) returns null, not an empty list.
        new ClearCacheUseCase(second).run();
        ArrayList<MovieModel> favorites = second.load(7);
        assertEquals("Iron Valley", favorites.get(0).getName());
        assertNull(second.load(1));
    }
}
