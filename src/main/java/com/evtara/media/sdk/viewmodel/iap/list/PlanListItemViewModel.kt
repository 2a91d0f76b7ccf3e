package com.evtara.media.sdk.viewmodel.iap.list

import com.evtara.media.sdk.viewmodel.components.SportsHtmlLabelViewModel
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import org.reactivestreams.Publisher

/**
 * A plan row of the plan list: the plan's texts and logo, its banner and inclusion, and the radio
 * button that selects it.
 */
interface PlanListItemViewModel : PlanListItemElement {
    val selected: Publisher<Boolean>
    val termsAndConditions: LabelViewModel
    val logo: ImageViewModel
    val subtitle: LabelViewModel
    val banner: PlanListItemBannerViewModel
    val promotionalText1: LabelViewModel
    val promotionalText2: LabelViewModel
    val promotionalText3: LabelViewModel
    val name: LabelViewModel
    val billing: LabelViewModel
    val description: SportsHtmlLabelViewModel
    val inclusion: PlanListItemInclusionViewModel
    val checkButton: ButtonViewModel
}
