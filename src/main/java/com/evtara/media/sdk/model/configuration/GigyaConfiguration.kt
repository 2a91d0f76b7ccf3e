/*
 * Holds the Gigya comments flag plus three optional string settings, each possibly null.
 */
package com.evtara.media.sdk.model.configuration

import kotlinx.serialization.Serializable

@Serializable
data class GigyaConfiguration(
    val commentsEnabled: Boolean,
    val apiKey: String?,
    val loginScreenSet: String?,
    val commentsCategoryId: String?
) : java.io.Serializable
