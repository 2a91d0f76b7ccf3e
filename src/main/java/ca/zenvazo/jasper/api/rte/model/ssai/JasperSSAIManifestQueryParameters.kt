package ca.zenvazo.jasper.api.rte.model.ssai

/**
 * The ad-server parameters a server-side ad insertion (SSAI) manifest request carries, with the
 * user's data privacy consents as flags. A null value is left out of the query.
 */
data class JasperSSAIManifestQueryParameters(
    val playerProfile: String,
    val contentSegmentId: String?,
    val playerId: String,
    val sessionId: String,
    val playerWidth: String? = null,
    val playerHeight: String? = null,
    val deviceId: String? = null,
    val csid: String,
    val persistentUserID: String? = null,
    val limitAdTrackingEnabled: String? = null,
    val continuousPlayEnabled: String? = null,
    val iosAppTrackingAuthorizationStatus: String? = null,
    val welredorCohorts: String? = null,
    val personalization: String? = null,
    val analytics: String? = null,
    val advertising: String? = null,
    val geolocation: String? = null,
) {
    /** The parameters by their query key, without the unset ones. */
    fun asMap(): Map<String, String> = listOf(
        "prof" to playerProfile,
        "caid" to contentSegmentId,
        "pvrn" to playerId,
        "vprn" to sessionId,
        "_fw_player_width" to playerWidth,
        "_fw_player_height" to playerHeight,
        "_fw_did" to deviceId,
        "csid" to csid,
        "_fw_h_x_persistent_user_id" to persistentUserID,
        "_fw_is_lat" to limitAdTrackingEnabled,
        "_fw_continuous_play" to continuousPlayEnabled,
        "_fw_atts" to iosAppTrackingAuthorizationStatus,
        "_fw_cohorts" to welredorCohorts,
        "personalization" to personalization,
        "analytics" to analytics,
        "advertising" to advertising,
        "geolocation" to geolocation,
    ).mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
}
