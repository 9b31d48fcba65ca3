/*
 * Checks checkHasNextPage on a GenreViewModel whose use cases are built with null parts, so only
 * the paging rule is exercised.
 */
package app.viewmodel;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ads.fragment.FragmentConfigModel;
import app.cache.CacheRepository;
import app.domain.movie.CachedListUseCase;
import app.domain.movie.PagedDataUseCase;

/** The paging rule: a full page below the page limit (0: none) has a next page. */
@RunWith(RobolectricTestRunner.class)
public class BaseListViewModelTest {

    @Test
    public void checkHasNextPage() {
        GenreViewModel model = new GenreViewModel(new PagedDataUseCase<>(null, new CachedListUseCase<>(new CacheRepository(null))));
        model.setPageConfig(FragmentConfigModel.forList(3).build());
        assertTrue(model.checkHasNextPage(20, 0));
        assertFalse(model.checkHasNextPage(19, 0));
        // With the list config's limit, a full page of 20 at 160 still has a next page and at 180
        // does not; a page of 19 never does.
        assertTrue(model.checkHasNextPage(20, 160));
        assertFalse(model.checkHasNextPage(20, 180));

        // A max page of 0 removes the limit, so the same full page at 180 has a next page again.
        model.setPageConfig(FragmentConfigModel.forList(3).withMaxPage(0).build());
        assertTrue(model.checkHasNextPage(20, 180));
    }
}
