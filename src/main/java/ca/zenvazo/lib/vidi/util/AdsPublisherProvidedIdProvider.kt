package ca.zenvazo.lib.vidi.util

/**
 * Supplies the publisher provided id of an ad request.
 */
interface AdsPublisherProvidedIdProvider {
    fun getPublisherProvidedId(): String
}
