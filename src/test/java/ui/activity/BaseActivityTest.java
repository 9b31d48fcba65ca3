package ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
        activity.lastBackPressTime -= 2001;
        activity.confirmExit();
        assertFalse(activity.isFinishing());
        activity.confirmExit();
        assertTrue(activity.isFinishing());
    }
}
