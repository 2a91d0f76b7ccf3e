package ca.talveno.mobile.android.main.activity

import android.content.res.Configuration
import ca.talveno.mobile.android.common.utils.PictureInPictureAware
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Interface used to provide entering picture-in-picture (PIP) mode to fragments running
 * inside a [MainActivity]. It works via a stack implementation. Fragments can register themselves
 * via [registerPipFragment]. The [MainActivity] should forward its user leave hint via
 * [onUserLeaveHint], which will then call [PictureInPictureAware.enterPictureInPicture] on the last
 * registered fragment with the current activity.
 *
 * Only the last registered fragment in the stack will be notified of the PIP mode change
 *
 * The [MainActivity] should also forward calls to [onPictureInPictureModeChanged] to notify of
 * the picture-in-picture mode state.
 */
@Instrumented
interface PipFragmentSupport {

    /**
     * Register a Fragment that will be responsible for entering PIP mode. The last added fragment
     * will also be notified when PIP [isInPictureInPictureMode] changes
     */
    fun registerPipFragment(fragment: PictureInPictureAware)

    /**
     * Remove the given fragment if it is the last registered one
     */
    fun unregisterPipFragment(fragment: PictureInPictureAware)

    /**
     * Forward the call to lifecycle.onUserLeaveHint
     */
    fun onUserLeaveHint()

    /**
     * Forward the call to lifecycle.onPictureInPictureModeChanged
     */
    fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration)

    /**
     * Request to start PIP mode for the last added registered fragment
     */
    fun startPictureInPicture(): Boolean

    /**
     * Sets that we want to prevent going into PIP mode when user leaves the app
     */
    fun setPreventGoingIntoPip(preventGoingIntoPip: Boolean)
}
