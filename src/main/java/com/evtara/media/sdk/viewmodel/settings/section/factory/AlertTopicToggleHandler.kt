/*
 * Adapts a Boolean toggle callback to the factory's push-topic handling, pairing the new state
 * with the topic configuration held by this handler.
 */
package com.evtara.media.sdk.viewmodel.settings.section.factory

import com.evtara.media.sdk.model.configuration.AlertTopicConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AlertTopicToggleHandler(
    private val scope: CoroutineScope,
    private val impl: SettingsSectionItemFactoryImpl,
    private val configuration: AlertTopicConfiguration
) : (Boolean) -> Unit {

    override fun invoke(isEnabled: Boolean) = onAlertToggled(isEnabled)

    fun onAlertToggled(isEnabled: Boolean) {
        // launch returns at once, so the callback does not wait for the toggle to be applied.
        scope.launch { impl.onPushTopicToggled(configuration, isEnabled, scope) }
    }
}
