/*
 * Base for the tappable items in the header's league list. Each item is a button view model whose
 * content is an optional logo and an optional name. Subclasses supply the identifier, content,
 * action, highlight flag and accessibility text.
 */
package com.evtara.media.sdk.viewmodel.betting.betslippage.header

import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope

@Instrumented
abstract class BetSlipMoreLeagueItemViewModel(coroutineScope: CoroutineScope) :
    VMDViewModelImpl(coroutineScope),
    VMDButtonViewModel<BetSlipMoreLeagueItemViewModel.BetSlipMoreLeagueItemContent>,
    VMDIdentifiableContent {
    /**
     * Fixed here: every item reports enabled and not loading.
     */
    override val isEnabled: Boolean = true
    override val isLoading: Boolean = false
    abstract val isHighlighted: Boolean
    abstract val accessibility: AccessibilityViewData

    /**
     * Both fields are nullable because the see-more item has no logo.
     */
    @Instrumented
    data class BetSlipMoreLeagueItemContent(
        val logo: VMDImageDescriptor?,
        val name: String?
    ) : VMDContent
}
