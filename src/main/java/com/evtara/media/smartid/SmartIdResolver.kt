package com.evtara.media.smartid

import com.evtara.media.smartid.internal.SmartIdApi

/**
 * Resolves the device's Smart ID with the service its [SmartIdConfig] names: the public IP first,
 * then the redirect URL the service gives for it, then the Smart ID that URL answers with. The
 * outcome goes to [cache]: the IP and the Smart ID, or the service's error when it refuses.
 */
class SmartIdResolver internal constructor(
    private val cache: SmartIdCache,
    private val api: SmartIdApi,
) {
    constructor(config: SmartIdConfig, cache: SmartIdCache) : this(cache, SmartIdApi(config))

    /** The Smart ID, or null when the service answered with an error; other failures are thrown. */
    suspend fun resolveSmartId(): String? = try {
        val publicIP = api.getPublicIP().also { cache.publicIP = it }
        api.getSmartId(api.getRedirectUrl(publicIP).redirectUrl).smartId.also {
            cache.smartId = it
            cache.previousError = null
        }
    } catch (e: SmartIdApiException) {
        cache.previousError = e.message
        null
    }
}
