package ca.zenvazo.jasper.analytics.welredor

/**
 * Concrete implementation of interface [JasperWelredorUseCase] that is responsible
 * of enabling the use of Welredor APIs.
 *
 * @param jasperWelredorService service that wraps around Welredor APIs.
 */
internal class JasperWelredorUseCaseImpl(
    private val jasperWelredorService: JasperWelredorService
) : JasperWelredorUseCase {

    /**
     * Requests the Welredor service to get the current user ID hash and return it.
     *
     * @return the user ID hash that Welredor currently has. Otherwise, null.
     */
    override fun publisherProvidedIdentifier(): String? {
        // Each call asks the service again with no caching here, so a null or changed hash passes
        // straight through to callers.
        return jasperWelredorService.currentUserIdHash
    }
}
