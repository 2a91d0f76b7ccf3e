/*
 * Maps each Boolean from the source flow to button content with a translated title, a tap action
 * and an optional chevron. It emits once per incoming value and does not drop duplicates.
 */
package com.evtara.media.sdk.viewmodel.settings.section.factory

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.viewmodel.settings.section.SettingsSectionNavigationDelegate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ManageButtonContentFlow(
    private val source: Flow<Boolean>,
    private val impl: SettingsSectionItemFactoryImpl,
    private val scope: CoroutineScope
) : Flow<StatefulButtonContentData> {
    override suspend fun collect(collector: FlowCollector<StatefulButtonContentData>) {
        source.collect { hasSubscription ->
            val titleKey =
                if (hasSubscription) KWordTranslation.SETTINGS_SUBSCRIPTIONS_BUTTON else KWordTranslation.SETTINGS_SUBSCRIBE_BUTTON
            val title = impl.i18n.get(titleKey)
            // The action is only built here, not run. Each time it is invoked it launches a
            // separate coroutine in the given scope, so repeated taps can run at the same time.
            val action: (SettingsSectionNavigationDelegate) -> Unit = { delegate ->
                scope.launch {
                    impl.onSubscriptionActionTapped(delegate, scope)
                }
            }
            // Only a true value gets the chevron. False gives null.
            val chevron = if (hasSubscription) SettingsSectionItemFactoryImpl.chevronImageData else null
            collector.emit(StatefulButtonContentData(title, action, chevron))
        }
    }
}
