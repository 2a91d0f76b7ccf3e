/*
 * Chooses the view Braze shows for an in-app message. Slide-up messages get an empty placeholder
 * view. Every other type gets the view from Braze's default factory for that message, or the same
 * empty placeholder when no default factory is returned.
 */
package ca.talveno.mobile.android.notifications.braze

import android.app.Activity
import android.view.View
import com.braze.enums.inappmessage.MessageType
import com.braze.models.inappmessage.IInAppMessage
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.braze.ui.inappmessage.IInAppMessageViewFactory

class BrazeBreakingNewsInAppMessageViewFactory : IInAppMessageViewFactory {
    override fun createInAppMessageView(
        activity: Activity,
        inAppMessage: IInAppMessage,
    ): View =
        when (inAppMessage.messageType) {
            MessageType.SLIDEUP -> createPlaceholderView(activity)
            else -> {
                BrazeInAppMessageManager.getInstance()
                    .getDefaultInAppMessageViewFactory(inAppMessage)
                    ?.createInAppMessageView(activity, inAppMessage)
                    ?: createPlaceholderView(activity)
            }
        }

    private fun createPlaceholderView(activity: Activity): View = View(activity)
}
