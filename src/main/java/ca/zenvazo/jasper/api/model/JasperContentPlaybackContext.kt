package ca.zenvazo.jasper.api.model

import ca.zenvazo.jasper.advertising.JasperDisplayAdRule
import ca.zenvazo.jasper.advertising.JasperVideoAdRule
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import kotlin.time.Instant

/**
 * What the back end tells of one content before it plays: its metadata, the package to play, and
 * the rules (sign-in, ads) that apply. Only the id is required, so a context can stand for a
 * content known by its id alone (offline, next in a playlist).
 */
data class JasperContentPlaybackContext(
    val id: String,
    val name: String = "",
    val description: String? = null,
    val type: JasperContentType? = null,
    val media: JasperMedia? = null,
    val contentPackage: JasperContentPackage? = null,
    val authentication: JasperAuthentication? = null,
    val requiresAuth: Boolean = false,
    val authRequired: Boolean? = null,
    val images: List<JasperImage>? = null,
    val broadcastDateTime: Instant? = null,
    val ratingWarnings: List<JasperRatingWarning>? = null,
    val agvotCode: String = "",
    val qfrCode: String = "",
    val season: JasperSeason? = null,
    val episode: String? = null,
    val genres: List<String>? = null,
    val people: List<String>? = null,
    val channelAffiliate: JasperChannelAffiliate? = null,
    val ownerName: String? = null,
    val revShares: List<JasperRevShare>? = null,
    val adTarget: String? = null,
    val tags: List<String>? = null,
    val keywords: List<String>? = null,
    val adKeywords: List<String>? = null,
    val videoAdRule: JasperVideoAdRule? = null,
    val displayAdRule: JasperDisplayAdRule? = null,
    val spokenLanguage: String? = null,
    val originalLanguage: String? = null,
    val destinationId: Int? = null,
    val packageCode: String? = null,
    val isLocked: Boolean? = null,
    val isSubscriptionRequired: Boolean? = null,
    val adCallStreamType: String? = null,
    val adUnitStatus: String? = null,
    val extraAudioTracks: List<JasperPlayerTrack.ExtraAudio>? = null,
    val availableContentPackages: List<JasperContentPackage>? = null,
) {
    val contentType: JasperContentType
        get() = type ?: JasperContentType.EPISODE

    val isLive: Boolean
        get() = contentType == JasperContentType.LIVE

    val isExtra: Boolean
        get() = contentType == JasperContentType.EXTRA

    val isPromo: Boolean
        get() = contentType == JasperContentType.PROMO

    /** Sign-in is needed: the content asks for it and the user is not signed in. */
    val requiresAuthentication: Boolean
        get() = requiresAuth

    val authenticationResourceCodes: List<String>
        get() = authentication?.resources?.map { it.resourceCode }.orEmpty()

    /** A numbered episode of a numbered season. */
    val containsSeasons: Boolean
        get() = (season?.number ?: 0) > 0 && (episode?.toIntOrNull() ?: 0) > 0

    /** The first thumbnail of the content, else of its media. */
    val thumbnailImageUrl: String?
        get() = (images?.firstOrNull { it.isThumbnail } ?: media?.images?.firstOrNull { it.isThumbnail })?.url
}
