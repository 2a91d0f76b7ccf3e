/*
 * Posts one local notification from a WorkManager job. doWork reads the title, message, deeplink
 * and an image key from the input data. It builds an intent that opens MainActivity with the
 * deeplink as its data URI. It also loads an optional large icon from the "local_image_cache" disk
 * cache that BaseNotificationScheduler fills. The notification is then posted under a random ID.
 */
package ca.talveno.mobile.android.notifications.localnotification

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.utility.NavigationUtils
import ca.talveno.mobile.android.main.activity.MainActivity
import coil3.ImageLoader
import coil3.disk.DiskCache
import coil3.disk.directory
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import kotlin.random.Random

class LocalNotificationWorker(
    val context: Context,
    workerParams: WorkerParameters,
) : Worker(context, workerParams) {

    /**
     * Treats localImagePath as a disk-cache key, not a file path; a missing entry, an undecodable
     * file or any exception returns null.
     */
    private fun loadBitmap(context: Context, localImagePath: String): Bitmap? {
        return try {
            val imageLoader = ImageLoader.Builder(context)
                .diskCache {
                    DiskCache.Builder()
                        .directory(context.cacheDir.resolve("local_image_cache"))
                        .build()
                }
                .build()


            // The inner try shuts down the loader built for this call, and its cache, even when
            // reading or decoding throws.
            try {
                imageLoader.diskCache?.openSnapshot(localImagePath)?.let { snapshot ->
                    val file = snapshot.data.toFile()
                    // The file path is taken before the snapshot is closed, and decoding then
                    // reads that path directly.
                    snapshot.close()
                    BitmapFactoryInstrumentation.decodeFile(file.absolutePath)
                }
            } finally {
                imageLoader.diskCache?.shutdown()
                imageLoader.shutdown()
            }
        } catch (e: Exception) {
            LogInstrumentation.e("NotificationImage", "Failed to load local bitmap", e)
            null
        }
    }


    @SuppressLint("MissingPermission")
    override fun doWork(): Result {
        val title = inputData.getString(KEY_TITLE)
        val message = inputData.getString(KEY_MESSAGE)
        // The value stored under IMAGE_URL is passed to loadBitmap as a cache key.
        val imageUrl = inputData.getString(IMAGE_URL)
        val deeplink = inputData.getString(DEEPLINK)

        val notificationIntent = Intent(context, MainActivity::class.java).apply {
            data = Uri.parse(deeplink)
        }

        // A fresh random ID means each run adds a new notification instead of replacing an earlier
        // one.
        val id = Random.nextInt()

        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            notificationIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val bitmap = imageUrl?.let { url ->
            loadBitmap(context, url)
        }

        val builder = NotificationCompat.Builder(
            context,
            "ca.talveno.mobile.androidLocalNotificationsChannel"
        )
            .setSmallIcon(R.drawable.ic_brand_logo)
            .setContentTitle(title)
            .setContentText(message)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pendingIntent)
            .setLargeIcon(bitmap)
            .setAutoCancel(true)

        with(NotificationManagerCompat.from(context)) {
            notify(id, builder.build())
        }

        // Success is reported whether or not the image loaded.
        return Result.success()
    }
    internal fun navigateToDeeplink(context: Context, deeplink: String) {
        NavigationUtils.navigateToDeepLink(context, deeplink)
    }

    companion object {
        const val KEY_TITLE = "title"
        const val KEY_MESSAGE = "message"
        const val IMAGE_URL = "image_url"
        const val DEEPLINK = "deeplink"
    }
}
