/*
 * Contract for a performer row: a headshot, three labels, three stat texts, a distinction logo, an
 * exchange image and a trade button with image content. As identifiable content, each row exposes
 * an identifier that lists can key on.
 */
package com.zenvazo.grandpool.viewmodel.performers

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@OptIn(ExperimentalStdlibApi::class)
@Instrumented
interface GPPerformerItemViewModel : VMDViewModel, VMDIdentifiableContent {
    /**
     * In the implementation this mirrors the same flag that controls the exchange image's
     * visibility.
     */
    val isExchanged: Boolean
    val tradeButton: VMDButtonViewModel<VMDImageContent>
    val performerHeadshot: GPPerformerHeadshotViewModel
    val topLabel: VMDTextViewModel
    val mainLabel: VMDTextViewModel
    val bottomLabel: VMDTextViewModel
    val firstStats: VMDTextViewModel
    val secondStats: VMDTextViewModel
    val totalStats: VMDTextViewModel
    val distinctionLogo: VMDImageViewModel
    val exchangeImage: VMDImageViewModel
}
