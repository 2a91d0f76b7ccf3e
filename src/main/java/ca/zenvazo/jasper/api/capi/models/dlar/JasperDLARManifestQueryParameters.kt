package ca.zenvazo.jasper.api.capi.models.dlar

/**
 * The ad-server parameters a dynamic live ad replacement (DLAR) manifest request carries.
 * A null value is left out of the query.
 */
data class JasperDLARManifestQueryParameters(
    val playerProfile: String,
    val csid: String,
    val contentId: String,
    val playerId: String,
    val randomUUID: String,
    val persistentUserId: String?,
    val limitAdTracking: String?,
    val appTrackingAuthorizationStatus: String?,
    val continuousPlay: String?,
    val playerWidth: String?,
    val playerHeight: String?,
    val deviceId: String?,
    val cohorts: String?,
) {
    /** The parameters by their query key, without the unset ones. */
    fun asMap(): Map<String, String> = listOf(
        "prof" to playerProfile,
        "csid" to csid,
        "caid" to contentId,
        "pvrn" to playerId,
        "vprn" to randomUUID,
        "_fw_h_x_persistent_user_id" to persistentUserId,
        "_fw_is_lat" to limitAdTracking,
        "_fw_atts" to appTrackingAuthorizationStatus,
        "_fw_continuous_play" to continuousPlay,
        "_fw_player_width" to playerWidth,
        "_fw_player_height" to playerHeight,
        "_fw_did" to deviceId,
        "_fw_cohorts" to cohorts,
    ).mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
}
