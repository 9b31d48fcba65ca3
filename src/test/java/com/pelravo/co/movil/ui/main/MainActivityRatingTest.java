/*
 * Tests the rating dialog that MainActivity shows on its third launch, using activities built by
 * Robolectric and the dialog registry of ShadowDialog. Both tests first launch the activity three
 * times through dialogOnThirdSession and then set the dialog's rating bar. Five stars start the
 * store page and close the dialog, so launches four to six show nothing. Three stars reveal a
 * feedback field, and its submit starts an intent that carries the feedback mail. The server rule
 * from AppTestSupport wraps each test.
 */
package com.pelravo.co.movil.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.feedback.rating.RateAppDialog;
import com.pelravo.co.movil.AppTestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The rating dialog of the main screen: its session count, store page, feedback email and "never". */
@RunWith(RobolectricTestRunner.class)
public class MainActivityRatingTest {

    /**
     * Holds the most recently built activity; the launch loops reassign it, so shadowOf(main)
     * reads the intents started by the latest launch.
     */
    private MainActivity main;

    @Rule
    public final ExternalResource server = AppTestSupport.server();

    @Test
    public void fiveStarsOpenStoreAndStopTheDialog() {
        RateAppDialog dialog = dialogOnThirdSession();
        dialog.getRatingBarView().setRating(5f);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.pelravo.co.movil", store.getDataString());
        assertFalse(dialog.isShowing());
        // After five stars, later launches must not bring the dialog back; each reset clears the
        // previous launch's dialog, so getLatestDialog reports only the current one.
        for (int session = 4; session <= 6; session++) {
            ShadowDialog.reset();
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertNull(ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void fewerStarsShowFeedbackFormWhoseSubmitSendsEmail() {
        RateAppDialog dialog = dialogOnThirdSession();
        assertEquals("Never", dialog.getNegativeButtonTextView().getText().toString());
        dialog.getRatingBarView().setRating(3f);
        assertTrue(dialog.getFeedbackEditText().isShown());
        // Fewer than five stars must not start any activity; only the form appears.
        assertNull(shadowOf(main).getNextStartedActivity());
        dialog.getFeedbackEditText().setText("More series");
        dialog.getFormSubmitTextView().performClick();
        // The started intent carries the mail intent in EXTRA_INTENT, so it is unwrapped before
        // its address, subject and text are checked.
        Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:feedback@mail.example", mail.getDataString());
        assertEquals("Contact us - Movie Catalogue", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("More series", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    private RateAppDialog dialogOnThirdSession() {
        // Launches one and two must show no dialog, and the dialog is expected only on launch
        // three; reset before each launch keeps an earlier dialog from being counted.
        for (int session = 1; session <= 3; session++) {
            ShadowDialog.reset();
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            if (session < 3) assertNull(ShadowDialog.getLatestDialog());
        }
        // The latest dialog after launch three must be showing; the cast throws ClassCastException
        // if it is some other dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return (RateAppDialog) dialog;
    }
}
