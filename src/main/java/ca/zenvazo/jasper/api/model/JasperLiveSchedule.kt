package ca.zenvazo.jasper.api.model

import ca.zenvazo.jasper.api.capi.models.JasperChannelAffiliateSchedule
import ca.zenvazo.jasper.api.model.JasperRatingWarning
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerLiveScheduleConfiguration
import ca.zenvazo.jasper.api.config.models.JasperLiveScheduleLabelStrategies
import kotlinx.serialization.Serializable

/**
 * Holder for information about the live schedule.
 *
 * @param channelAffiliateSchedule - the schedule information from CAPI.
 * @param liveScheduleConfiguration - the configuration set for the brand.
 *
 */
@Serializable
data class JasperLiveSchedule(
    val channelAffiliateSchedule: JasperChannelAffiliateSchedule,
    val liveScheduleConfiguration: JasperBrandPlayerLiveScheduleConfiguration
) {
    /**
     * The title of the item scheduled to start at [startTime].
     */
    val title: String? = channelAffiliateSchedule.title

    /**
     * The name of the item scheduled to start at [startTime].
     */
    val name: String? = channelAffiliateSchedule.name

    /**
     * The title or name of the item scheduled to start at [startTime].
     *
     * Whether the title or the name is used depends on the value of
     * [JasperBrandPlayerLiveScheduleConfiguration.titleLabel].
     */
    val configurableTitleOrName: String? = when (JasperLiveScheduleLabelStrategies.Title.fromConfigValue(liveScheduleConfiguration.titleLabel)) {
        // The when has no else branch, so it must cover every Title strategy. A new strategy won't
        // compile until it is mapped here. The choice is made once, when the object is built, and
        // a null title is kept as null instead of falling back to name.
        JasperLiveScheduleLabelStrategies.Title.TITLE -> channelAffiliateSchedule.title
        // With NAME, a null name gives a null result even when title is set.
        JasperLiveScheduleLabelStrategies.Title.NAME -> channelAffiliateSchedule.name
    }

    /**
     * The description of the item scheduled at [startTime].
     *
     * Whether the short or the long description is used depends on the value of
     * [JasperBrandPlayerLiveScheduleConfiguration.descriptionLabel].
     */
    val description: String? = when(JasperLiveScheduleLabelStrategies.Description.fromConfigValue(liveScheduleConfiguration.descriptionLabel)) {
        // This mirrors the title choice above. Every Description strategy must be mapped here, and
        // a null short or long description is never replaced by the other.
        JasperLiveScheduleLabelStrategies.Description.SHORT -> channelAffiliateSchedule.shortDescription
        JasperLiveScheduleLabelStrategies.Description.LONG -> channelAffiliateSchedule.longDescription
    }

    /**
     * The start time for the item.
     */
    val startTime: String? = channelAffiliateSchedule.startTime

    val endTime: String? = channelAffiliateSchedule.endTime

    val images: List<JasperImage>? = channelAffiliateSchedule.images

    /**
     * The episode number for the item.
     */
    val episodeNumber: String? = channelAffiliateSchedule.episodeNumber

    /**
     * The season number for the item.
     */
    val seasonNumber: Int? = channelAffiliateSchedule.seasonNumber

    /**
     * The ratings for the item.
     */
    val ratings: List<JasperRatingWarning>? = channelAffiliateSchedule.ratings

    /**
     * The genres for the item.
     */
    val genres: List<String>? = channelAffiliateSchedule.genres

    /**
     * The TMS (program guide) id of the item, which identifies a live segment.
     */
    val tmsId: String? = channelAffiliateSchedule.tmsId
}
