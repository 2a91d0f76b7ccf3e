/*
 * Contract for a widget header. It exposes label and image view models for the title, subtitle,
 * title logo and sponsor, plus a state flow that carries the same parts as WidgetHeaderContent for
 * the Compose header.
 */
package com.evtara.media.sdk.viewmodel.widgets

import com.evtara.media.sdk.viewmodel.components.SportsHtmlLabelViewModel
import com.evtara.media.sdk.viewmodel.widgets.widgetheader.WidgetHeaderContent
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import kotlinx.coroutines.flow.StateFlow

interface WidgetHeaderViewModel: ViewModel {
    val title: LabelViewModel
    val subtitle: SportsHtmlLabelViewModel
    val titleLogo: ImageViewModel
    val sponsorTitle: LabelViewModel
    val sponsorLogo: ImageViewModel
    val content: StateFlow<WidgetHeaderContent>
}
