package ca.zenvazo.jasper.analytics.welredor

/**
 * The host's audience service: cohorts for the ad servers and a hash of its user id, each null
 * when unknown.
 */
interface JasperWelredorService {
    val currentFreeWheelCohorts: List<String>?
    val currentGoogleCohorts: List<String>?
    val currentUserIdHash: String?

    companion object {
        internal val none: JasperWelredorService = NoJasperWelredorService()
    }
}
