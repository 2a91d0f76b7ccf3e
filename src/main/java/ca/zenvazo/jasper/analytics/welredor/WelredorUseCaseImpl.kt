/*
 * Passes Welredor values straight through from the service and reads them on each access. The
 * publisher-provided identifier is the service's current user ID hash.
 */
package ca.zenvazo.jasper.analytics.welredor

class WelredorUseCaseImpl(private val jasperWelredorService: JasperWelredorService) : WelredorUseCase {
    override val freeWheelCohorts: List<String>?
        get() = jasperWelredorService.currentFreeWheelCohorts

    override val googleCohorts: List<String>?
        get() = jasperWelredorService.currentGoogleCohorts

    override fun publisherProvidedIdentifier(): String? {
        return jasperWelredorService.currentUserIdHash
    }


}
