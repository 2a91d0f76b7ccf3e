/*
 * Adds Cast support to an activity. It sets up route buttons through CastButtonFactory, but only
 * while the caster reports that Play Services are connected. connect registers a MediaRouter
 * callback that requests discovery of live video, remote playback and live audio routes. That
 * callback forwards every route add, change or removal to a single optional listener. disconnect
 * unregisters the callback. The listener field is read when each event arrives, so it can be set
 * before or after connect.
 */
package ca.talveno.mobile.android.chromecast

import android.view.Menu
import androidx.fragment.app.FragmentActivity
import androidx.mediarouter.app.MediaRouteButton
import androidx.mediarouter.media.MediaControlIntent
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import ca.zenvazo.jasper.common.cast.JasperCaster
import com.evtara.media.sports.jasper.R
import com.google.android.gms.cast.framework.CastButtonFactory
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class CastDelegate(private val activity: FragmentActivity) {
    private val jasperCaster: JasperCaster = JasperCaster.getInstance(activity)
    private var mediaRouter: MediaRouter? = null
    private var routeCallback: MediaRouter.Callback? = null
    private var routesChangedCallback: OnMediaRouterRoutesChangedCallback? = null

    /**
     * Exposed so the host can inflate this menu and find the cast item before calling
     * setMediaRouteButton(menu).
     */
    val castButtonResourceId = R.menu.menu_cast_expanded
    val castButtonItemId = R.id.cast_media_route_menu_item

    /**
     * Sets up the given menu to include the MediaRouteButton, which can trigger a connection to a Cast device.
     */
    fun setMediaRouteButton(menu: Menu) {
        // When Play Services are not connected, the menu is left untouched and the item gets no
        // route behaviour.
        if (jasperCaster.isPlayServicesConnected()) {
            CastButtonFactory.setUpMediaRouteButton(
                activity.applicationContext,
                menu,
                R.id.cast_media_route_menu_item
            )
        }
    }

    /**
     * Sets up the media route button so it can trigger a connection to a Cast device.
     */
    fun setMediaRouteButton(mediaRouteButton: MediaRouteButton) {
        if (jasperCaster.isPlayServicesConnected()) {
            CastButtonFactory.setUpMediaRouteButton(activity.applicationContext, mediaRouteButton)
        }
    }

    /**
     * Connects the delegate
     */
    fun connect() {
        // Each call to connect fetches the router for this activity and builds a new callback
        // object.
        mediaRouter = MediaRouter.getInstance(activity)

        val mediaRouteSelector = MediaRouteSelector.Builder()
            .addControlCategory(MediaControlIntent.CATEGORY_LIVE_VIDEO)
            .addControlCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK)
            .addControlCategory(MediaControlIntent.CATEGORY_LIVE_AUDIO)
            .build()

        routeCallback = object : MediaRouter.Callback() {
            override fun onRouteAdded(router: MediaRouter, route: MediaRouter.RouteInfo) {
                super.onRouteAdded(router, route)
                // Events arrive with no payload. If no listener has been set, they are dropped.
                routesChangedCallback?.onMediaRouterRoutesChanged()
            }

            override fun onRouteChanged(router: MediaRouter, route: MediaRouter.RouteInfo) {
                super.onRouteChanged(router, route)
                routesChangedCallback?.onMediaRouterRoutesChanged()
            }

            override fun onRouteRemoved(router: MediaRouter, route: MediaRouter.RouteInfo) {
                super.onRouteRemoved(router, route)
                routesChangedCallback?.onMediaRouterRoutesChanged()
            }
        }
        // CALLBACK_FLAG_REQUEST_DISCOVERY asks MediaRouter to scan actively for matching routes
        // for as long as this callback stays registered.
        mediaRouter?.addCallback(
            mediaRouteSelector,
            routeCallback as MediaRouter.Callback,
            MediaRouter.CALLBACK_FLAG_REQUEST_DISCOVERY
        )
    }

    /**
     * Disconnects the delegate
     */
    fun disconnect() {
        // Remove the media router callback.
        routeCallback?.let {
            mediaRouter?.removeCallback(it)
        }
        // With the router cleared, a second disconnect finds nothing to remove and does nothing.
        mediaRouter = null
    }

    /**
     * Sets the callback for when the media router's routes have changed
     */
    fun setOnMediaRouterRoutesChangedCallback(callback: OnMediaRouterRoutesChangedCallback) {
        // Only one listener is kept. Setting another replaces the previous one.
        routesChangedCallback = callback
    }

    /**
     * Notified for each MediaRouter route addition, change or removal matching the selector.
     */
    @Instrumented
    interface OnMediaRouterRoutesChangedCallback {
        fun onMediaRouterRoutesChanged()
    }
}
