package ca.talveno.mobile.android.chromecast

import android.content.IntentFilter
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.mediarouter.media.MediaControlIntent
import androidx.mediarouter.media.MediaRouteDescriptor
import androidx.mediarouter.media.MediaRouteProvider
import androidx.mediarouter.media.MediaRouteProviderDescriptor
import androidx.mediarouter.media.MediaRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The players' cast delegate: while connected it tells its callback each time the media router's routes
 * (cast devices) come, change or go; once disconnected it tells nothing.
 */
@RunWith(RobolectricTestRunner::class)
class CastDelegateTest {
    private val activity: AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).also {
        it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        it.setup()
    }.get()

    /** A cast device seen on the network: a route provider that publishes the routes it is given. */
    private class Devices(activity: AppCompatActivity) : MediaRouteProvider(activity) {
        fun publish(vararg names: String) {
            descriptor = MediaRouteProviderDescriptor.Builder().apply {
                names.forEach { name ->
                    addRoute(
                        MediaRouteDescriptor.Builder(name, name)
                            .addControlFilter(IntentFilter().apply { addCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK) })
                            .setEnabled(true)
                            .build()
                    )
                }
            }.build()
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The delegate starts the process-wide media router: let it go with this test's application. */
    @After
    fun releaseMediaRouter() = MediaRouter.resetGlobalRouter()

    @Test
    fun routesChangesReachTheCallbackOnlyWhileConnected() {
        var changes = 0
        val delegate = CastDelegate(activity)
        delegate.setOnMediaRouterRoutesChangedCallback(object : CastDelegate.OnMediaRouterRoutesChangedCallback {
            override fun onMediaRouterRoutesChanged() {
                changes++
            }
        })
        val devices = Devices(activity)
        MediaRouter.getInstance(activity).addProvider(devices)
        idle()

        delegate.connect()
        devices.publish("Living room")
        idle()
        val afterAdded = changes
        assertTrue(afterAdded > 0)

        devices.publish()
        idle()
        val afterRemoved = changes
        assertTrue(afterRemoved > afterAdded)

        delegate.disconnect()
        devices.publish("Kitchen")
        idle()
        assertEquals(afterRemoved, changes)
    }
}
