package ca.talveno.mobile.android.grandpool

import com.evtara.media.sdk.model.configuration.AlertTopicConfiguration
import com.evtara.media.sdk.usecase.UserPreferencesUseCase
import com.zenvazo.grandpool.pushnotification.GPPushNotificationManager

/**
 * GrandPool's alert topics kept with the app's own push topics, each under its topic name.
 */
class AndroidGPPushNotificationManager(private val userPreferencesUseCase: UserPreferencesUseCase) : GPPushNotificationManager {
    override fun setPushTopicEnabled(alertTopic: String, enabled: Boolean) =
        userPreferencesUseCase.setPushTopicEnabled(alertTopic.toConfiguration(), enabled)

    override fun getPushTopicValue(alertTopic: String): Boolean =
        userPreferencesUseCase.getPushTopicValue(alertTopic.toConfiguration())

    private fun String.toConfiguration() = AlertTopicConfiguration(name = this, tag = this)
}
