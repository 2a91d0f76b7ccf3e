/*
 * Declares what one notable play row of the win probability widget shows: a team color, competitor
 * and player images, a text label, an arrow image, a video highlight thumbnail and the play's
 * numeric id.
 */
package com.evtara.media.sdk.viewmodel.widgets.winprobability

import com.evtara.media.sdk.viewmodel.highlights.thumbnail.VideoHighlightThumbnailViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.properties.Color
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface WinProbabilityNotablePlayViewModel : ListItemViewModel {
    val teamColor: Color
    val competitorImage: ImageViewModel
    val playerImage: ImageViewModel
    val content: LabelViewModel
    val rightArrow: ImageViewModel
    val thumbnail: VideoHighlightThumbnailViewModel
    val playId: Int
}
