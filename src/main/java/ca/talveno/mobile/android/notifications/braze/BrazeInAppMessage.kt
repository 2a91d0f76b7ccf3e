/*
 * Adapts a Braze in-app message and its displayed view to the app's InAppMessage, so custom UI can
 * show the text and report clicks and dismissals to Braze's lifecycle listener. Auto-dismissing
 * messages expose their duration. Any other message has a null duration and is hidden through the
 * manager after a click.
 */
package ca.talveno.mobile.android.notifications.braze

import android.view.View

import ca.talveno.mobile.android.notifications.InAppMessage

import com.braze.enums.inappmessage.DismissType
import com.braze.models.inappmessage.IInAppMessage
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.braze.ui.inappmessage.IInAppMessageViewWrapper
import com.braze.ui.inappmessage.InAppMessageCloser
import com.braze.ui.inappmessage.listeners.IInAppMessageViewLifecycleListener

class BrazeInAppMessage(
    private val inAppMessage: IInAppMessage,
    private val inAppMessageView: View,
    private val inAppMessageViewLifecycleListener: IInAppMessageViewLifecycleListener,
    private val inAppMessageViewWrapper: IInAppMessageViewWrapper
) : InAppMessage {
    /**
     * Only AUTO_DISMISS yields a duration, in milliseconds: a 5000 ms message gives 5000L. Any
     * other dismiss type gives null, meaning the message has no timer.
     */
    override val duration: Long? =
        when (inAppMessage.dismissType) {
            DismissType.AUTO_DISMISS -> inAppMessage.durationInMilliseconds.toLong()
            else -> null
        }
    override val text: String? =
        inAppMessage.message

    override fun onClick(view: View) {
        // The listener is notified first, with a closer over the wrapper, so the click is reported
        // before any hiding below.
        inAppMessageViewLifecycleListener.onClicked(InAppMessageCloser(inAppMessageViewWrapper), inAppMessageView, inAppMessage)
        // Auto-dismissing messages are left to their timer. Others are hidden at once, with the
        // exit animation switched off beforehand.
        if (inAppMessage.dismissType != DismissType.AUTO_DISMISS) {
            inAppMessageViewWrapper.inAppMessage.animateOut = false
            BrazeInAppMessageManager.getInstance().hideCurrentlyDisplayingInAppMessage(false)
        }
    }

    override fun onDismiss() {
        // The exit animation is switched off, the wrapper is closed, and only then is the
        // dismissal reported to the listener.
        inAppMessageViewWrapper.inAppMessage.animateOut = false
        inAppMessageViewWrapper.close()
        inAppMessageViewLifecycleListener.onDismissed(inAppMessageView, inAppMessage)
    }
}
