package com.zenvazo.grandpool.viewmodel.draft

import com.zenvazo.grandpool.components.GPSelectableButtonViewModel
import com.zenvazo.grandpool.viewmodel.performers.GPPerformerHeadshotViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * A performer row of the draft: on a draft card its button picks the performer for the card's
 * category; on a draft summary row its button edits that pick.
 */
@Instrumented
interface GPDraftPerformerItemViewModel : VMDViewModel, VMDIdentifiableContent {
    val radioButton: GPSelectableButtonViewModel<VMDImageContent>
    val performerHeadshot: GPPerformerHeadshotViewModel
    val mainLabel: VMDTextViewModel
    val topLabel: VMDTextViewModel
    val bottomLabel: VMDTextViewModel
    val statsLabel: VMDTextViewModel
}
