/*
 * Chooses the localization key of the dialog message for a user's subscriptions.
 */
package com.evtara.media.um.usecase

import com.evtara.media.um.model.UserSubscription
import com.dralanor.trikot.kword.KWordKey

interface SubscriptionDialogInfoUseCase {
    fun getDialogMessage(subscriptions: List<UserSubscription>): KWordKey
}
