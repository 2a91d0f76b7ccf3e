/*
 * Welredor service that has nothing to report: both cohort lists and the user ID hash are always
 * null.
 */
package ca.zenvazo.jasper.analytics.welredor

class NoJasperWelredorService() : JasperWelredorService {
    override val currentFreeWheelCohorts: List<String>?
        get() = null

    override val currentGoogleCohorts: List<String>?
        get() = null
    override val currentUserIdHash: String?
        get() = null
}
