/*
 * Tests two behaviours of BaseActivity through SettingActivity. The first is the back-to-exit
 * confirmation, which depends on the lastBackPressTime field that the test moves back by hand. The
 * second is how setUpToolbar colours the toolbar background and title.
 */
package ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelravo.co.movil.R;
import com.pelravo.co.movil.ui.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /** First back shows the hint; a second within two seconds exits; a later one starts over. */
    @Test
    public void confirmExitNeedsTwoPressesWithinTwoSeconds() {
        BaseActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.confirmExit();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        // Moving the stored time 2001 ms back puts it just past the two-second window, so this
        // press shows the hint again and does not exit; the next press comes at once and finishes.
        activity.lastBackPressTime -= 2001;
        activity.confirmExit();
        assertFalse(activity.isFinishing());
        activity.confirmExit();
        assertTrue(activity.isFinishing());
    }

    /** Opaque colours are negative ints: the bar and its title still take them. */
    @Test
    public void toolbarTakesOpaqueBarAndTitleColors() {
        BaseActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.setUpToolbar(Color.RED, false, Color.BLUE);
        Toolbar toolbar = activity.findViewById(R.id.my_toolbar);
        assertEquals(Color.RED, ((ColorDrawable) toolbar.getBackground()).getColor());
        // The toolbar exposes no title view, so the loop keeps the last TextView child, which is
        // taken as the title; a null here fails with NullPointerException.
        TextView title = null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof TextView) title = (TextView) toolbar.getChildAt(i);
        }
        assertEquals(Color.BLUE, title.getCurrentTextColor());
    }
}
