package ca.zenvazo.lib.vidi

import android.os.Bundle

import ca.zenvazo.lib.brand.Brand

/**
 * The configuration for the [VidiPlayer].
 *
 * @param baseUrl Base url for Vidi network on 9c9 Media platform.
 * @param destination the destination.
 * @param brand the brand, used to build the default [brandConfigUrl].
 * @param platform the platform (DEFAULT to Android).
 * @param recoUrl recommendation url.
 * @param recoIntervalUrl recommendation interval url.
 * @param profileUrl profile url.
 * @param brandConfigUrl Brandable view and settings
 * @param deviceId device unique id.
 */
data class VidiConfiguration(
    val baseUrl: String,
    val destination: String,
    val brand: Brand,
    val platform: String = DEFAULT_PLATFORM,
    val recoUrl: String? = null,
    val recoIntervalUrl: String? = null,
    val profileUrl: String? = null,
    val brandConfigUrl: String = "$DEFAULT_BRAND_CONFIG_BASE_URL/$DEFAULT_BRAND_CONFIG_PATH/" +
            brand.remoteConfigName +
            "/" + DEFAULT_PROD_JSON,
    val deviceId: String? = null,
    val forcedDrmLevel: String? = null, // widevide level
    val brandExtras: Bundle? = null, // brand specific data
    val logVerbose: Boolean = false
) {
    /**
     * By default brandConfigUrl joins the base URL, the path, brand.remoteConfigName and prod.json
     * with "/", so each brand gets its own config file unless a URL is passed.
     */
    companion object {
        /**
         * Used when platform is omitted.
         */
        private const val DEFAULT_PLATFORM = "android"
        private const val DEFAULT_BRAND_CONFIG_BASE_URL = "https://webapps.9c9media.com"
        private const val DEFAULT_BRAND_CONFIG_PATH = "config/vidi-player/v1/android"
        private const val DEFAULT_PROD_JSON = "prod.json"
    }
}
