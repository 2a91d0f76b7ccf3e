/*
 * Builds and posts a high-priority notification that opens MainActivity, with an optional deeplink
 * as the intent data and an optional large icon read from a Coil disk cache entry. The base
 * showNotification drives it: it asks for the fixed channel id and name, then calls
 * buildNotification, which loads the bitmap on the calling thread.
 */
package ca.talveno.mobile.android.notifications.localnotification

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log

import androidx.core.app.NotificationCompat

import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.main.activity.MainActivity

import coil3.ImageLoader
import coil3.disk.DiskCache
import coil3.disk.directory

class RunnerNotifier(
    notificationManager: NotificationManager,
    private val context: Context,
    private val title: String? = null,
    private val notificationId: String,
    private val message: String? = null,
    private val notificationDeeplink: String? = null,
    private val localImagePath: String?,
) : Notifier(
    notificationManager = notificationManager,
) {

    private val channelId: String = "runner_channel_id"
    private val channelName: String = "Running Notification"

    /**
     * Returns null when the cache has no entry for the key, when decoding yields nothing, or when
     * any exception is thrown; the loader and the cache are shut down in every case.
     */
    private fun loadLocalBitmap(
        context: Context,
        localImagePath: String,
    ): Bitmap? = try {
        val imageLoader = ImageLoader.Builder(context)
            .diskCache {
                DiskCache.Builder()
                    .directory(context.cacheDir.resolve("local_image_cache"))
                    .build()
            }
            .build()

        val diskCache = imageLoader.diskCache
        try {
            // The image path is looked up as a key in the local_image_cache directory, not opened
            // as a file path.
            val snapshot = diskCache?.openSnapshot(localImagePath)

            snapshot?.let {
                val file = it.data.toFile()
                it.close()
                BitmapFactory.decodeFile(
                    file.absolutePath,
                )
            }
        } finally {
            diskCache?.shutdown()
            imageLoader.shutdown()
        }
    } catch (e: Exception) {
        Log.e("NotificationImage", "Failed to load local bitmap", e)
        null
    }

    override fun getNotificationId(): String {
        return notificationId
    }

    override fun getNotificationChannelId(): String {
        return channelId
    }

    override fun getNotificationChannelName(): String {
        return channelName
    }

    override fun buildNotification(): Notification {
        val intent = Intent(
            context,
            MainActivity::class.java,
        ).apply {
            data = notificationDeeplink?.let { Uri.parse(it) }
        }

        // Request code 0 is shared, so intents with the same deeplink reuse one PendingIntent,
        // which FLAG_UPDATE_CURRENT updates in place.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )

        // Without a path no cache lookup happens and the large icon stays null.
        val largeIcon = localImagePath?.let { loadLocalBitmap(context, it) }

        val builder = NotificationCompat.Builder(context, getNotificationChannelId())
            .setSmallIcon(R.drawable.ic_brand_logo)
            .setContentTitle(title)
            .setContentText(message)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)
            .setLargeIcon(largeIcon)
            .setAutoCancel(true)

        return builder.build()
    }
}
