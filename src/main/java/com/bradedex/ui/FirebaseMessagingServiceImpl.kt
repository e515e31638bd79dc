/*
 * Handles Firebase Cloud Messaging events. New registration tokens go to FirebaseTokenManager.
 * Messages carrying a notification payload are reported to SAPRepository as viewed and then posted
 * as a system notification. The repository extracts a tracking URL and a deep-link target from the
 * message data, and both go into the tap intent that opens MainActivity. Both handlers read the
 * lateinit fields, so injection in onCreate has to happen first.
 */
package com.bradedex.ui

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.bradedex.domain.repo.FirebaseTokenManager
import com.bradedex.domain.repo.SAPRepository
import com.bradedex.ui.main.MainActivity
import dagger.android.AndroidInjection
import javax.inject.Inject
import timber.log.Timber

class FirebaseMessagingServiceImpl : FirebaseMessagingService() {

    companion object {
        /**
         * With one fixed id, each new notification replaces any earlier one still showing.
         */
        private const val NOTIFICATION_ID = 11001
        private const val NOTIFICATION_CHANNEL_ID = "NOTIFICATION_CHANNEL_ID_1"
    }

    @Inject
    lateinit var firebaseTokenManager: FirebaseTokenManager

    @Inject
    lateinit var sapRepository: SAPRepository

    override fun onCreate() {
        // Fills the lateinit fields; reading them before this throws
        // UninitializedPropertyAccessException.
        AndroidInjection.inject(this)
        super.onCreate()
        // Notification channels exist only from API 26 (O). On older versions the notification is
        // posted without one, and NotificationCompat ignores the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel()
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Timber.d("(!) onNewToken")
        firebaseTokenManager.saveCurrentToken(token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        // Data-only messages, which have no notification block, are ignored here. A missing
        // tracking URL is reported as an empty string.
        message.notification?.let { notification ->
            sapRepository.notificationViewed(sapRepository.getTrackingURL(message.data) ?: "")
            sendNotification(
                notification.title ?: "",
                notification.body ?: "",
                message.data
            )
        }
    }

    private fun sendNotification(title: String, message: String, data: Map<String, String>) {
        val notificationBuilder =
            NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID).apply {
                setContentTitle(title)
                setContentText(message)
                // Auto-cancel dismisses the notification once the user taps it.
                setAutoCancel(true)
                setSmallIcon(R.drawable.ic_pu_notification_icon)
                setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                setContentIntent(
                    getNotificationIntent(
                        sapRepository.getTrackingURL(data) ?: "",
                        sapRepository.getDeepLinkTarget(data) ?: ""
                    )
                )
                setPriority(NotificationCompat.PRIORITY_DEFAULT)
            }
        val notification = notificationBuilder.build()
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(NOTIFICATION_ID, notification)
    }

    /**
     * Create notification channel.
     */
    private fun createNotificationChannel() {
        // The channel id also serves as the channel's user-visible name. Creating a channel with
        // an existing id does not add a second channel.
        val channel = NotificationChannel(
            NOTIFICATION_CHANNEL_ID,
            NOTIFICATION_CHANNEL_ID,
            NotificationManager.IMPORTANCE_DEFAULT
        ).apply {
            description = "Ad Notification"
        }
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * With FLAG_ONE_SHOT the tap intent can be sent only once. FLAG_IMMUTABLE, which Android 12 and
     * later require a mutability flag for, keeps its extras as set here.
     */
    private fun getNotificationIntent(trackingURL: String, deepLinkUrl: String): PendingIntent =
        PendingIntent.getActivity(
            this,
            0,
            MainActivity.getNotificationIntent(this, trackingURL, deepLinkUrl),
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )
}
