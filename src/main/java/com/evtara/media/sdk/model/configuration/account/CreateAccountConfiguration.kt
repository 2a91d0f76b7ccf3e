package com.evtara.media.sdk.model.configuration.account

import com.evtara.media.configoverride.annotations.OverrideSerializer
import com.evtara.media.sdk.model.configuration.LocalizeText
import kotlinx.serialization.Serializable

/** The texts of the create-account page. */
@OverrideSerializer
@Serializable
data class CreateAccountConfiguration(
    val title: LocalizeText,
    val descriptionForBDULinking: LocalizeText,
    val description: LocalizeText,
    val linkText: LocalizeText,
) : java.io.Serializable
