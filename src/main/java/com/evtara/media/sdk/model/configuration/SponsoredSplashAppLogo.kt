/*
 * Holds the app-logo settings of a sponsored splash, with every field nullable and given a
 * default.
 */
package com.evtara.media.sdk.model.configuration

import com.evtara.media.configoverride.annotations.OverrideSerializer

import kotlinx.serialization.Serializable

@OverrideSerializer
@Serializable
data class SponsoredSplashAppLogo(
    val keep: Boolean? = false,
    val position: Float? = 0.5f,
    val style: String? = ""
) : java.io.Serializable
