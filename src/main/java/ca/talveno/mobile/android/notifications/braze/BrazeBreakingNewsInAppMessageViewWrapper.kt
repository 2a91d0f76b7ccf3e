/*
 * Wraps a Braze in-app message so that an activity implementing BreakingNewsCapable shows the
 * message itself. open hands the activity a BrazeInAppMessage that carries this wrapper, with the
 * before-open and after-open callbacks fired around it. close notifies that same activity, if it
 * still exists, and fires the close callbacks.
 */
package ca.talveno.mobile.android.notifications.braze

import android.app.Activity
import android.view.View
import ca.talveno.mobile.android.notifications.breakingnews.BreakingNewsCapable
import com.braze.models.inappmessage.IInAppMessage
import com.braze.ui.inappmessage.IInAppMessageViewWrapper
import com.braze.ui.inappmessage.listeners.IInAppMessageViewLifecycleListener
import java.lang.ref.WeakReference

class BrazeBreakingNewsInAppMessageViewWrapper(
    override val inAppMessageView: View,
    override val inAppMessage: IInAppMessage,
    private val lifecycleListener: IInAppMessageViewLifecycleListener,
) : IInAppMessageViewWrapper {
    /**
     * The reference is weak so the wrapper does not keep the opened activity from being
     * garbage-collected; close clears it.
     */
    private var activityReference: WeakReference<Activity>? = null
    private var animatingClose = false

    override val isAnimatingClose: Boolean
        get() = animatingClose

    override fun open(activity: Activity) {
        activityReference = WeakReference(activity)

        val breakingNewsCapable = activity as? BreakingNewsCapable
        // Other activities get no callbacks and show nothing, but their reference is still stored.
        if (breakingNewsCapable != null) {
            lifecycleListener.beforeOpened(inAppMessageView, inAppMessage)
            breakingNewsCapable.showBreakingNewsInAppMessage(
                BrazeInAppMessage(
                    inAppMessage = inAppMessage,
                    inAppMessageView = inAppMessageView,
                    inAppMessageViewLifecycleListener = lifecycleListener,
                    inAppMessageViewWrapper = this,
                ),
            )
            lifecycleListener.afterOpened(inAppMessageView, inAppMessage)
        }
    }

    override fun close() {
        // The close callbacks fire even when the activity is gone or the message was never shown.
        lifecycleListener.beforeClosed(inAppMessageView, inAppMessage)

        activityReference?.get()?.let { activity ->
            if (activity is BreakingNewsCapable) {
                activity.onBreakingNewsDismissed()
            }
        }
        activityReference = null

        lifecycleListener.afterClosed(inAppMessage)
    }
}
