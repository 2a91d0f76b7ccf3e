package ca.zenvazo.jasper.analytics.welredor

/**
 * Exposes Welredor cohorts and an identifier, and any of them may be null.
 */
interface WelredorUseCase {
    val freeWheelCohorts: List<String>?
    val googleCohorts: List<String>?
    fun publisherProvidedIdentifier(): String?
}
