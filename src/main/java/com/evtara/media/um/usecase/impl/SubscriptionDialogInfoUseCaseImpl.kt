/*
 * Chooses the message shown when a subscription cannot be managed in the app. It first takes the
 * store of the opposite platform, then checks whether any subscription was bought there.
 */
package com.evtara.media.um.usecase.impl

import com.evtara.media.um.localization.UmKWordTranslation
import com.evtara.media.um.model.UserSubscription
import com.evtara.media.um.platform.UmPlatform
import com.evtara.media.um.repository.ConfigurationRepository
import com.evtara.media.um.usecase.SubscriptionDialogInfoUseCase
import org.koin.core.annotation.Single

@Single
internal class SubscriptionDialogInfoUseCaseImpl(
    private val configurationRepository: ConfigurationRepository,
) : SubscriptionDialogInfoUseCase {
    override fun getDialogMessage(subscriptions: List<UserSubscription>): UmKWordTranslation {
        // Store of the other platform, where the subscription has to be managed
        val store =
            when (configurationRepository.configuration.platform) {
                UmPlatform.ANDROID -> UmPlatform.IOS.store
                UmPlatform.IOS -> UmPlatform.ANDROID.store
            }
        // Returns at the first subscription bought through the other platform's store. For
        // example, on ANDROID a subscription whose isIAP is true for the iOS store yields the App
        // Store message. With no such subscription, including an empty list, the web message is
        // used.
        subscriptions.forEach {
            if (it.isIAP(store)) {
                return when (configurationRepository.configuration.platform) {
                    UmPlatform.ANDROID -> UmKWordTranslation.SUBSCRIPTION_MANAGE_ON_APP_STORE_MESSAGE
                    UmPlatform.IOS -> UmKWordTranslation.SUBSCRIPTION_MANAGE_ON_PLAY_STORE_MESSAGE
                }
            }
        }
        return UmKWordTranslation.SUBSCRIPTION_MANAGE_ON_WEB_MESSAGE
    }
}
