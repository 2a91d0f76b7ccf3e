/*
 * Captures a mobile-networks flag and a listener so that a later suspending call can forward both
 * to the factory's toggle handling.
 */
package com.evtara.media.sdk.viewmodel.settings.section.factory

import kotlinx.coroutines.CoroutineScope

class SectionItemsUpdater(
    private val impl: SettingsSectionItemFactoryImpl,
    private val enabled: Boolean,
    private val listener: SettingsSectionItemListener
) {

    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        impl.onMobileNetworksToggled(enabled, listener)
    }
}
