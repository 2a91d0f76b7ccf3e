package ca.zenvazo.jasper.analytics

/**
 * What the host app knows of the session and its user, handed to the player for its analytics
 * providers.
 */
data class JasperHostApplicationAnalyticsInformation(
    val shelfTrackData: JasperShelfTrackData? = null,
    val multiplexSessionId: String? = null,
    val smartId: String? = null,
    val pageName: String? = null,
    val environment: String? = null,
    val userAuthenticationStatus: Boolean? = null,
    val userAuthenticationID: String? = null,
    val userAuthenticationBDU: String? = null,
    val userProfileType: String? = null,
    val userSubscriptionType: String? = null,
)
