package ca.zenvazo.lib.vidi

/**
 * The analytics' data that goes into ad requests: the hashed publisher provided id and custom
 * params (null when no analytics component supplies them).
 */
interface AnalyticsCustomDataProvider {
    val adsHashedPublisherProviderId: String?
    val adsCustomParams: Map<String, String?>?
}
