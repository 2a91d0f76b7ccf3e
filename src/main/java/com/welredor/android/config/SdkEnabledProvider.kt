/*
 * Decides from a fetched SdkConfiguration whether the SDK may run here. It matches glob patterns
 * against the OS version, the SDK version, and the app id plus app version. Any match disables the
 * SDK.
 */
package com.welredor.android.config

import com.welredor.android.config.api.model.SdkConfiguration
import javax.inject.Inject
import javax.inject.Named

class SdkEnabledProvider @Inject constructor(
    @Named("manufacturer") private val manufacturer: String,
    @Named("buildType") private val osVersion: String,
    @Named("packageName") private val appId: String,
    @Named("appVersionName") private val appVersion: String?,
    @Named("sdkVersion") private val sdkVersion: String
) {

    /**
     * Checks run in the order OS, SDK, then app, and the first ban found returns false.
     */
    internal fun isSdkEnabled(config: SdkConfiguration): Boolean {
        val defaultOsRegexes = listOf("4.*", "3.*", "2.*", "1.*")

        val isAmazon = manufacturer == "Amazon"
        // Used only when disableOs has no entry for the OS key; for example, a non-Amazon device
        // on 4.4 matches "4.*" and is disabled.
        val defaultOs = if (isAmazon) listOf("3", "4", "4.5.1") else defaultOsRegexes
        val osNameRegexes = if (isAmazon) "amazon" else "android"

        val osRegexes = config.disableOs[osNameRegexes] ?: defaultOs
        val bannedOsFilters = osRegexes.map { it.globToRegex() }
        if(bannedOsFilters.isNotEmpty()) {
            val darOsIsBlacklisted = bannedOsFilters.any { it.matches(osVersion) }
            if (darOsIsBlacklisted) return false
        }

        val bannedSdkVersion = config.disableSdk.map { it.globToRegex() }

        if (bannedSdkVersion.isNotEmpty()) {
            val sdkVersionIsNotAvailable = bannedSdkVersion.any { it.matches(sdkVersion) }
            if (sdkVersionIsNotAvailable) return false
        }

        // Keys are app-id globs, and only the entries matching this package are kept.
        val bannedVersionRegexes = config.disableApp
            .filterKeys { it.globToRegex().matches(appId) }

        return if (bannedVersionRegexes.isEmpty()) {
            true
        } else {
            // Disabled if any kept entry lists a glob matching the app version; a null version is
            // compared as the empty string.
            val enabledAppVersion =
                bannedVersionRegexes.values.all { bannedAppVersions ->
                    bannedAppVersions.all { !it.globToRegex().matches(appVersion ?: "") }
                }
            enabledAppVersion
        }
    }


}
