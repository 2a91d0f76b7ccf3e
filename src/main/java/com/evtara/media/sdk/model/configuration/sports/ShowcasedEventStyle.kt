package com.evtara.media.sdk.model.configuration.sports

import kotlinx.serialization.Serializable

@Serializable
data class ShowcasedEventStyle(
    val logo: LogoEntity,
) : java.io.Serializable
