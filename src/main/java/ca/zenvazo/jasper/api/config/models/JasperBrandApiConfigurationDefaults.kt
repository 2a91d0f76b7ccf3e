package ca.zenvazo.jasper.api.config.models

// The servers' addresses as the player uses them: a missing configuration or address reads as the
// unconfigured one. Each reads both as a property and as a call.

fun getCapiBaseUrlOrDefault(apiConfiguration: JasperBrandApiConfiguration?): String =
    apiConfiguration?.capiBrandApiConfiguration.getBaseUrlOrDefault()

fun JasperCapiBrandApiConfiguration?.getDrmLicenseServerUrlOrDefault(): String =
    this?.drmLicenseServerUrl ?: JasperCapiBrandApiConfiguration.CAPI_BASE_URL_DEFAULT

@JvmName("papiBaseUrlOrDefault")
fun JasperCapiBrandApiConfiguration?.getPapiBaseUrlOrDefault(): String = papiBaseUrlOrDefault

@JvmName("recoBaseUrlOrDefault")
fun JasperCapiBrandApiConfiguration?.getRecoBaseUrlOrDefault(): String = recoBaseUrlOrDefault

@JvmName("recoBookmarkIntervalUrlOrDefault")
fun JasperCapiBrandApiConfiguration?.getRecoBookmarkIntervalUrlOrDefault(): String = recoBookmarkIntervalUrlOrDefault

val JasperLicenseServerBrandApiConfiguration?.drmLicenseServerUrlOrDefault: String
    get() = this?.drmLicenseServerUrl ?: JasperRteBrandApiConfiguration.RTE_BASE_URL_DEFAULT

@JvmName("drmLicenseServerUrlOrDefault")
fun JasperLicenseServerBrandApiConfiguration?.getDrmLicenseServerUrlOrDefault(): String = drmLicenseServerUrlOrDefault

val JasperLicenseServerBrandApiConfiguration?.manifestUrlOrDefault: String
    get() = this?.manifestUrl ?: JasperRteBrandApiConfiguration.RTE_BASE_URL_DEFAULT

@JvmName("manifestUrlOrDefault")
fun JasperLicenseServerBrandApiConfiguration?.getManifestUrlOrDefault(): String = manifestUrlOrDefault

val JasperRteBrandApiConfiguration?.rteBaseUrlOrDefault: String
    get() = this?.baseUrl ?: JasperRteBrandApiConfiguration.RTE_BASE_URL_DEFAULT

@JvmName("rteBaseUrlOrDefault")
fun JasperRteBrandApiConfiguration?.getRteBaseUrlOrDefault(): String = rteBaseUrlOrDefault

val JasperRteBrandApiConfiguration?.rteBookmarkBaseUrlOrDefault: String
    get() = this?.bookmarkBaseUrl ?: JasperRteBrandApiConfiguration.RTE_BASE_URL_DEFAULT

@JvmName("rteBookmarkBaseUrlOrDefault")
fun JasperRteBrandApiConfiguration?.getRteBookmarkBaseUrlOrDefault(): String = rteBookmarkBaseUrlOrDefault

val JasperRteBrandApiConfiguration?.rtePreferencesBaseUrlOrDefault: String
    get() = this?.preferencesBaseUrl ?: JasperRteBrandApiConfiguration.RTE_BASE_URL_DEFAULT

@JvmName("rtePreferencesBaseUrlOrDefault")
fun JasperRteBrandApiConfiguration?.getRtePreferencesBaseUrlOrDefault(): String = rtePreferencesBaseUrlOrDefault

val JasperBrandApiConfiguration?.dlarBeaconingUrlOrDefault: String
    get() = this?.dlarBeaconingUrl ?: JasperRteBrandApiConfiguration.RTE_BASE_URL_DEFAULT

/** The RTE's own fallback interval between bookmarks, else the content API's default. */
fun JasperRteBrandApiConfiguration?.getBookmarkIntervalFallbackInSecondsOrDefault(): Int =
    this?.bookmarkIntervalFallbackInSeconds
        ?: JasperCapiBrandApiConfiguration.BOOKMARK_INTERVAL_FALLBACK_IN_SECONDS_DEFAULT
