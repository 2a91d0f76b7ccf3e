package com.evtara.media.smartid

/**
 * Where and as whom the Smart ID service is asked: the publisher with its API key and secret, the
 * service's base URL, and the URL that tells the device's public IP.
 */
data class SmartIdConfig(
    val publisherId: String,
    val apiKey: String,
    val apiSecret: String,
    val baseUrl: String,
    val ipResolutionUrl: String,
)
