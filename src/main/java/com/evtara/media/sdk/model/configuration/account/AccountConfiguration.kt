package com.evtara.media.sdk.model.configuration.account

import com.evtara.media.configoverride.annotations.OverrideSerializer
import kotlinx.serialization.Serializable

/**
 * The account pages' configuration: the create-account texts, the legal footer and whether a TV
 * provider account may be linked.
 */
@OverrideSerializer
@Serializable
data class AccountConfiguration(
    val create: CreateAccountConfiguration? = null,
    val legalFooter: LegalFooterConfiguration? = null,
    val accountLinkingEnabled: Boolean = false,
) : java.io.Serializable
