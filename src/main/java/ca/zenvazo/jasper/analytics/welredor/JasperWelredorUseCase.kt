package ca.zenvazo.jasper.analytics.welredor

/**
 * Gives the Welredor user id hash as the publisher provided identifier (null when Welredor has none).
 */
interface JasperWelredorUseCase {
    fun publisherProvidedIdentifier(): String?
}
