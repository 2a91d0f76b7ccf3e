package ca.zenvazo.lib.vidi.util

/**
 * Supplies custom params to add to an ad request.
 */
interface AdsCustomParamsProvider {
    fun buildCustomParams(): Map<String, String>
}
