/*
 * Subscription variant holding only its entitlements; managing it always opens a dialog whose text
 * comes from a fixed translation key.
 */
package com.evtara.media.um.model

import com.evtara.media.um.localization.UmKWordTranslation
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class BduSubscription(
    override val allEntitlements: List<String>
) : UmSubscription(
    manageSubscriptionAction = ManageSubscriptionAction.DialogAction(UmKWordTranslation.SUBSCRIPTION_MANAGE_BDU_MESSAGE)
)
