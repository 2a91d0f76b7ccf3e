/*
 * Declares what one performer row exposes: a selectable button, a headshot and four text labels.
 * Through VMDIdentifiableContent, each row also carries an identifier.
 */
package com.zenvazo.grandpool.viewmodel.rostertrade

import com.zenvazo.grandpool.components.GPSelectableButtonViewModel
import com.zenvazo.grandpool.viewmodel.performers.GPPerformerHeadshotViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface GPRosterTradePerformerItemViewModel : VMDViewModel, VMDIdentifiableContent {
    /**
     * The button is typed to image content, so its content is an image rather than text.
     */
    val radioButton: GPSelectableButtonViewModel<VMDImageContent>
    val performerHeadshot: GPPerformerHeadshotViewModel
    val mainLabel: VMDTextViewModel
    val topLabel: VMDTextViewModel
    val bottomLabel: VMDTextViewModel
    val statsLabel: VMDTextViewModel
}
