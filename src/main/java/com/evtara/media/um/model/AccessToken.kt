/*
 * Serializable token payload; SerialName maps snake_case JSON keys onto camelCase properties.
 */
package com.evtara.media.um.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class AccessToken(
    val account: Account? = null,
    val authorities: List<String>,
    val scope: List<String>,
    @SerialName("ais_id")
    val aisId: String? = null,
    @SerialName("bdu_provider")
    val bduProviderName: String? = null,
    @SerialName("account_id")
    val accountId: String,
    @SerialName("profile_id")
    val profileId: String? = null,
    val localization: String,
    @SerialName("user_name")
    val username: String? = null
)
