package ca.talveno.mobile.android.main.activity

import android.content.res.Configuration
import androidx.fragment.app.FragmentActivity
import ca.talveno.mobile.android.common.utils.PictureInPictureAware
import com.newrelic.agent.android.instrumentation.Instrumented
import java.util.Stack

/**
 * Keeps fragments in a stack. Only the top one receives PIP events; the ones below wait until
 * everything above them is removed.
 */
@Instrumented
class PipFragmentSupportImpl(private val activity: FragmentActivity) : PipFragmentSupport {

    /**
     * Used to track the registered PIP support fragments. Only the last one will be notified
     */
    private val pipFragmentStack = Stack<PictureInPictureAware>()

    /**
     * Value controlling if the picture-in-picture option should be allowed when the user leaves the app
     */
    private var preventGoingIntoPip = false

    /**
     * Forwarding call to picture-in-picture [isInPictureInPictureMode] callback to the last added fragment
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        if (!pipFragmentStack.empty()) {
            pipFragmentStack.peek().onPictureInPictureModeChanged(isInPictureInPictureMode)
        }
    }

    /**
     * Forwarding call to user leave hint to the last added fragment.
     */
    override fun onUserLeaveHint() {
        // Skip when already in PIP, when no fragment is registered or when PIP is prevented
        if (!activity.isInPictureInPictureMode && !pipFragmentStack.empty() && !preventGoingIntoPip) {
            // Entering PIP is left to the top fragment, which is given the activity.
            pipFragmentStack.peek().enterPictureInPicture(activity)
        }
    }

    /**
     * Adds the fragment to the stack. The last added fragment will be notified of picture-in-picture events
     */
    override fun registerPipFragment(fragment: PictureInPictureAware) {
        // Duplicates are allowed, so a fragment registered twice needs two unregister calls.
        pipFragmentStack.add(fragment)
    }

    /**
     *  Sets that we want to prevent going into PIP mode when user leaves the app
     */
    override fun setPreventGoingIntoPip(preventGoingIntoPip: Boolean) {
        // Only onUserLeaveHint checks this flag, so startPictureInPicture still works while it is
        // set.
        this.preventGoingIntoPip = preventGoingIntoPip
    }

    /**
     * Request to start PIP mode for the last added registered fragment
     */
    override fun startPictureInPicture() = !pipFragmentStack.isEmpty() && pipFragmentStack.peek().launchPictureInPicture()

    /**
     * Removes a previously added fragment, only if it is the last added one
     */
    override fun unregisterPipFragment(fragment: PictureInPictureAware) {
        // A fragment below the top is left in place. It becomes the target again once the
        // fragments above it are removed.
        if (!pipFragmentStack.isEmpty() && pipFragmentStack.peek() == fragment) {
            pipFragmentStack.pop()
        }
    }
}
