/*
 * Converts a raw schedule entry into a channel affiliate schedule, renaming fields and mapping its
 * images and ratings through the shared mappers.
 */
package ca.zenvazo.jasper.api.rte.mapper

import ca.zenvazo.jasper.api.Mapper
import ca.zenvazo.jasper.api.model.JasperChannelAffiliateSchedule
import ca.zenvazo.jasper.api.rte.model.RteSchedule

internal object RteScheduleMapper : Mapper<RteSchedule, JasperChannelAffiliateSchedule>() {
    /**
     * Missing genres and qualifiers become empty lists, while the event title becomes the title,
     * the episode title becomes the subtitle and the description becomes the short description.
     */
    override fun mapNotNull(model: RteSchedule): JasperChannelAffiliateSchedule =
        JasperChannelAffiliateSchedule(
            shortDescription = model.description,
            endTime = model.endTime,
            episodeNumber = model.episodeNumber,
            genres = model.genres ?: listOf(),
            images = RteImageMapper.mapAll(model.images),
            title = model.eventTitle,
            qualifiers = model.qualifiers ?: listOf(),
            ratings = RteRatingWarningMapper.mapAll(model.ratings),
            seasonNumber = model.seasonNumber,
            startTime = model.startTime,
            subtitle = model.episodeTitle,
        )
}
