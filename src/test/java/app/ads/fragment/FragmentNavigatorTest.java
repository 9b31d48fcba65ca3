/*
 * Runs MainActivity's FragmentNavigator through a full cycle against the test server. It pushes
 * two genre screens into the same container, saves their tags, pops back to the parent, restores a
 * navigator from the saved bundle, and empties the stack. executePendingTransactions after each
 * navigation call makes the fragment changes visible before they are checked.
 */
package app.ads.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.pelravo.co.movil.AppTestSupport;
import com.pelravo.co.movil.R;
import com.pelravo.co.movil.ui.main.MainActivity;
import com.weldetra.data.model.GenreModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.ui.catalog.MovieFragment;
import app.ui.list.BaseListFragment;

/** The detail stack of MainActivity: tags, hiding the parent, saved tags, back blocking and popping. */
@RunWith(RobolectricTestRunner.class)
public class FragmentNavigatorTest {

    @Rule
    public final ExternalResource server = AppTestSupport.server();

    @Test
    public void pushesTaggedFragmentsBlocksBackWhileLoadingAndPopsToParent() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentNavigator navigator = main.getBackHandler();
        // The first push has no parent tag, so the requested tag TAG_GENRE is used as it is.
        navigator.goToFragment("TAG_GENRE", R.id.mLayoutContainer, MovieFragment.class.getName(), 0, null, genre(1, "Action", null));
        main.getSupportFragmentManager().executePendingTransactions();
        Fragment first = navigator.getCurrentFragment();
        // While the new list has no items, the navigator reports a fragment that blocks back. Once
        // getItems() is non-null it stops blocking.
        assertTrue(navigator.hasBackBlockingFragment());
        AppTestSupport.idleUntil("genre movies", () -> ((BaseListFragment<?>) first).getItems() != null);
        assertFalse(navigator.hasBackBlockingFragment());

        // The same tag is asked for again, with TAG_GENRE as parent both in the call and in the
        // bundle. The test expects the navigator to store the second fragment as TAG_GENRE2.
        navigator.goToFragment("TAG_GENRE", R.id.mLayoutContainer, MovieFragment.class.getName(), 0, "TAG_GENRE", genre(2, "Drama", "TAG_GENRE"));
        main.getSupportFragmentManager().executePendingTransactions();
        Fragment second = navigator.getCurrentFragment();
        assertEquals("TAG_GENRE2", navigator.getCurrentTag());
        // Pushing the child hides the parent instead of removing it, so the list keeps both
        // fragments in push order.
        assertTrue(first.isHidden());
        assertEquals(Arrays.asList(first, second), navigator.getFragments());
        Bundle saved = new Bundle();
        navigator.saveFragments(saved);
        // The saved bundle holds the tags in push order under key_fragment_tags.
        assertEquals(Arrays.asList("TAG_GENRE", "TAG_GENRE2"), saved.getStringArrayList("key_fragment_tags"));

        // The title is changed to the child's name first, so the next check shows that going back
        // restores the parent's screen name, "Action".
        main.setActionBarTitle("Drama");
        assertTrue(navigator.goBack());
        main.getSupportFragmentManager().executePendingTransactions();
        assertEquals("Action", main.getSupportActionBar().getTitle());
        assertFalse(first.isHidden());
        // The popped child is removed from the fragment manager, not just hidden.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("TAG_GENRE2"));
        // The saved bundle still names TAG_GENRE2, but that fragment is gone from the manager. A
        // fresh navigator restores only the fragment it can still find.
        FragmentNavigator restored = new FragmentNavigator(main);
        restored.restoreFragments(saved);
        assertEquals(Arrays.asList(first), restored.getFragments());

        // The second back pops the last fragment. A third back has nothing to pop and returns
        // false, leaving no current tag.
        assertTrue(navigator.goBack());
        assertFalse(navigator.goBack());
        assertNull(navigator.getCurrentTag());
    }

    /**
     * Builds the arguments a genre screen reads: the model, plus a config whose screen name
     * becomes the title. A null parentTag marks a root screen.
     */
    private static Bundle genre(long id, String name, String parentTag) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("model", new GenreModel(id, name, ""));
        bundle.putParcelable("configure_model", FragmentConfigModel.forEntity(6).withScreenName(name).withTag(parentTag).build());
        return bundle;
    }
}
