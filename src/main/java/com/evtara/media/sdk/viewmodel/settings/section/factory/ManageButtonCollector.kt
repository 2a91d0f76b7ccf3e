/*
 * Turns each Boolean from an upstream flow into one StatefulButtonContentData and passes it to the
 * wrapped collector. Label, icon and callback are rebuilt on every emission.
 */
package com.evtara.media.sdk.viewmodel.settings.section.factory

import com.evtara.media.localization.KWordTranslation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import unnamed.ScopedCallback

/**
 * Handles creation of button labels and action callbacks depending on the UM subscription state.
 */
class ManageButtonCollector(
    private val collector: FlowCollector<StatefulButtonContentData>,
    private val impl: SettingsSectionItemFactoryImpl,
    private val scope: CoroutineScope,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val hasSubscription: Boolean = value
        // A true value picks the subscriptions label and adds a chevron as the right icon. False
        // picks the subscribe label with no right icon. Both labels are read from impl.i18n at
        // emit time.
        val buttonLabel: String = when (hasSubscription) {
            true -> impl.i18n.get(KWordTranslation.SETTINGS_SUBSCRIPTIONS_BUTTON)
            else -> impl.i18n.get(KWordTranslation.SETTINGS_SUBSCRIBE_BUTTON)
        }
        return collector.emit(StatefulButtonContentData(
            label = buttonLabel,
            action = ScopedCallback(16, scope, impl),
            rightIcon = when (hasSubscription) {
                true -> SettingsSectionItemFactoryImpl.chevronImageData
                else -> null
            }
        ))
    }
}
