/*
 * Lists three ways to handle managing a subscription: a dialog showing a message key, a native
 * action, or nothing.
 */
package com.evtara.media.um.model

import com.dralanor.trikot.kword.KWordKey
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
sealed class ManageSubscriptionAction {
    data class DialogAction(val message: KWordKey) : ManageSubscriptionAction()
    data object NativeAction : ManageSubscriptionAction()
    data object NoAction : ManageSubscriptionAction()
}
