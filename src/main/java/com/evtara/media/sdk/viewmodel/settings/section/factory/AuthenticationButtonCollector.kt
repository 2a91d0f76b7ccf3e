/*
 * Converts each signed-in flag from upstream into one button state, pairing a localized label with
 * an AuthenticationToggleAction built from that flag and the shared factory.
 */
package com.evtara.media.sdk.viewmodel.settings.section.factory

import com.evtara.media.localization.KWordTranslation
import kotlinx.coroutines.flow.FlowCollector
import unnamed.AuthenticationToggleAction

/**
 * Maps the signed-in flag to the localized label and [AuthenticationToggleAction].
 */
internal class AuthenticationButtonCollector(
    private val collector: FlowCollector<StatefulButtonContentData>,
    private val factory: SettingsSectionItemFactoryImpl,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // A signed-in value of true yields the sign-out label, and false yields the sign-in label.
        val label = if (value) factory.i18n.get(KWordTranslation.SETTINGS_SIGN_OUT) else factory.i18n
            .get(KWordTranslation.SETTINGS_SIGN_IN)
        val action = AuthenticationToggleAction(value, factory)
        collector.emit(StatefulButtonContentData(label, action))
    }
}
