/*
 * Plain value holder for one content entry shown in the overlay; every field except isLocked and
 * isEpisodic is nullable, so readers must handle absent metadata, and the data class gives value
 * equality and copy.
 */
package ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem

import ca.zenvazo.jasper.JasperInternalAPI

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
@JasperInternalAPI
data class JasperMinimizedPlayerOverlayContentItem(
    val isLocked: Boolean,
    val isEpisodic: Boolean,
    val backgroundImage: String?,
    val contentDuration: Float?,
    val broadcastYear: String?,
    val title: String?,
    val subtitle: String?,
    val description: String?,
    val isDescribedVideo: Boolean?,
    val contentId: String?,
    val genres: String?,
    val cast: String?,
    val agvotCode: String?,
    val qfrCode: String?,
    val ratingWarnings: String?,
    val mediaId: String?,
)
