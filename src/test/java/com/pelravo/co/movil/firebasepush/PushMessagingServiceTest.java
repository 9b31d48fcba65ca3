/*
 * Runs the push service directly and checks three effects. An empty token must leave the stored
 * token unset, while a real one is saved under push_tokens in the app's shared preferences. A
 * received message must post notification 0 with its body as the text and a tap intent for
 * MainActivity, and must lead to exactly one work item, tagged with PushMessageWorker's class
 * name, that reaches SUCCEEDED. The startup provider is set up first so that WorkManager is
 * initialised before the service runs.
 */
package com.pelravo.co.movil.firebasepush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;
import androidx.startup.InitializationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.firebase.messaging.RemoteMessage;
import com.pelravo.co.movil.AppTestSupport;
import com.pelravo.co.movil.MovieApplication;
import com.pelravo.co.movil.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushMessagingServiceTest {

    /**
     * The application context, cast below to MovieApplication to reach its component.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void tokenIsSavedAndMessageRunsWorkerAndNotifies() throws Exception {
        // Robolectric creates no manifest providers: start the app's startup provider as the system would
        Robolectric.setupContentProvider(InitializationProvider.class);
        PushMessagingService service = Robolectric.buildService(PushMessagingService.class).create().get();
        // Reads the same preferences object the service writes to, taken through the app
        // component.
        SharedPreferences prefs = ((MovieApplication) context).getComponent().getSharedPrefStorage().sharePrefs.prefs;
        // An empty token must not be stored, so the key stays absent and getString returns its
        // null default.
        service.onNewToken("");
        assertNull(prefs.getString("push_tokens", null));
        service.onNewToken("token-1");
        assertEquals("token-1", prefs.getString("push_tokens", null));

        Bundle data = new Bundle();
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.body", "New movies this week");
        // The message is built from a raw data bundle; its body text is what the shown
        // notification must repeat.
        service.onMessageReceived(new RemoteMessage(data));

        Notification shown = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals("New movies this week", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The content intent is a PendingIntent; its saved intent shows which activity a tap
        // opens.
        assertEquals(MainActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        WorkManager workManager = WorkManager.getInstance(context);
        // The worker runs asynchronously, so the wait polls the work infos while the looper idles;
        // get blocks on the returned future.
        AppTestSupport.idleUntil("the push worker to run", () -> {
            try {
                List<WorkInfo> infos = workManager.getWorkInfosByTag(PushMessageWorker.class.getName()).get();
                // Requires exactly one work item with this tag, and requires that it succeeded,
                // not just that it was enqueued.
                return infos.size() == 1 && infos.get(0).getState() == WorkInfo.State.SUCCEEDED;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }
}
