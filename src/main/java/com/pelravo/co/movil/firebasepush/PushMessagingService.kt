/*
 * Handles Firebase Cloud Messaging callbacks. It stores each new non-empty registration token in
 * shared-preference storage. For every incoming message it enqueues a one-off PushMessageWorker,
 * and when the message carries a notification body it also posts a system notification that opens
 * MainActivity. The storage field is filled in onCreate from the application's component, so the
 * token callback relies on the service lifecycle running onCreate first.
 */
package com.pelravo.co.movil.firebasepush

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.pelravo.co.movil.MovieApplication
import com.pelravo.co.movil.R
import com.pelravo.co.movil.ui.main.MainActivity
import app.storage.SharedPrefStorage
import app.util.AndroidUtils
import app.util.Logger

class PushMessagingService : FirebaseMessagingService() {

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException, as
     * with any unset lateinit property.
     */
    lateinit var sharedPrefStorage: SharedPrefStorage

    /**
     * when token to a device is generated...
     */
    override fun onNewToken(token: String) {
        // An empty token is ignored, so any value already stored under the push_tokens key is
        // kept.
        if (token.isNotEmpty()) {
            sharedPrefStorage.save("push_tokens", token)
        }
    }

    /**
     * when a message is sent to a device...
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage){
        try {
            Logger.debug("DCM", "===>onMessageReceived: " + remoteMessage.getMessageId())
            Logger.debug("DCM", "===Message data payload: " + remoteMessage.data)
            // The worker is enqueued for every message, data-only ones included, before the
            // notification payload is checked.
            enqueuePushWorker()
            // Check if message contains a notification payload.
            val notification = remoteMessage.notification
            if (notification != null) {
                val body = notification.body
                // Only the body is used; any title in the payload is dropped and the app name is
                // shown in its place.
                if(body!=null) {
                    showNotification(body)
                }
            }
        }catch (e:Exception){
            // An Exception from any step, enqueueing included, is printed here rather than thrown
            // out of the callback.
            e.printStackTrace()
        }

    }

    fun enqueuePushWorker() {
        // Built with no input data, so the worker receives nothing from the message itself.
        val requestPush = OneTimeWorkRequest.Builder(PushMessageWorker::class.java).build()
        val workManager = WorkManager.getInstance(applicationContext)
        workManager.beginWith(requestPush)
            .enqueue()
    }

    fun showNotification(msg: String) {
        try {
            // An empty body posts nothing.
            if(msg.isNotEmpty()){
                val intent = Intent(this, MainActivity::class.java)
                // CLEAR_TOP brings an existing MainActivity forward by finishing the activities
                // stacked above it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // Request code 0 with FLAG_ONE_SHOT means this pending intent can be sent only
                // once.
                val pendingIntent = PendingIntent.getActivity(
                    this, 0, intent,
                    PendingIntent.FLAG_ONE_SHOT
                )

                // The channel id comes from the package, e.g. package a.b gives channel id a.b.N3
                // and channel name a.b_CHANNEL1.
                val channelId = packageName + ".N3"
                val soundUri = RingtoneManager
                    .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                val notificationBuilder = NotificationCompat.Builder(this, channelId)
                    .setSmallIcon(R.drawable.ic_notification_24dp)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(msg)
                    .setAutoCancel(true)
                    .setSound(soundUri)
                    .setContentIntent(pendingIntent)

                val notificationManager =
                    getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                // Channels exist only from Android O on; creating one again with the same id does
                // not add a second channel.
                if(AndroidUtils.INSTANCE.isAndroidO()){
                    notificationManager.createNotificationChannel(
                        NotificationChannel(
                            channelId,
                            "${packageName}_CHANNEL1",
                            NotificationManager.IMPORTANCE_DEFAULT
                        )
                    )
                }

                // The fixed id 0 makes each new notification replace the one still showing instead
                // of stacking beside it.
                notificationManager.notify(0, notificationBuilder.build())
            }
        }catch (e:Exception){
            e.printStackTrace()
        }


    }

    override fun onCreate() {
        super.onCreate()
        // Throws ClassCastException if the application is not a MovieApplication.
        sharedPrefStorage = (applicationContext as MovieApplication).getComponent().sharedPrefStorage
    }
}
