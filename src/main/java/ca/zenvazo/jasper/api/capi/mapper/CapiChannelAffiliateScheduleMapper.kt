/*
 * Converts a service schedule entry into the app schedule model field by field. Null directors,
 * genres, qualifiers and topCast lists become empty lists, so consumers need no null checks on
 * them. Images and ratings go through the mapAll of their own mappers, and the remaining fields
 * are copied as they are.
 */
package ca.zenvazo.jasper.api.capi.mapper

import ca.zenvazo.jasper.api.Mapper
import ca.zenvazo.jasper.api.capi.models.CapiChannelAffiliateSchedule
import ca.zenvazo.jasper.api.model.JasperChannelAffiliateSchedule

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
object CapiChannelAffiliateScheduleMapper : Mapper<CapiChannelAffiliateSchedule, JasperChannelAffiliateSchedule>() {

    override fun mapNotNull(
        model: CapiChannelAffiliateSchedule
    ): JasperChannelAffiliateSchedule {
        // Nothing maps fields automatically, so a field added to either model needs a matching
        // argument here.
        return JasperChannelAffiliateSchedule(
            shortDescription = model.shortDescription,
            directors = model.directors ?: emptyList(),
            duration = model.duration,
            endTime = model.endTime,
            entityType = model.entityType,
            episodeNumber = model.episodeNumber,
            gameId = model.gameId,
            genres = model.genres ?: emptyList(),
            images = CapiImageMapper.mapAll(model.images),
            isBlackedOut = model.isBlackedOut,
            longDescription = model.longDescription,
            name = model.name,
            qualifiers = model.qualifiers ?: emptyList(),
            ratings = CapiRatingWarningMapper.mapAll(model.ratings),
            releaseYear = model.releaseYear,
            seasonNumber = model.seasonNumber,
            startTime = model.startTime,
            subType = model.subType,
            title = model.title,
            topCast = model.topCast ?: emptyList(),
            tmsId = model.tmsId,
        )
    }
}
