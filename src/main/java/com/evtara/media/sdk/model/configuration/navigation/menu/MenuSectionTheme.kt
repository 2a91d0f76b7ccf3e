/*
 * Two-value menu section theme, decoded from the lowercase strings "light" and "dark".
 */
package com.evtara.media.sdk.model.configuration.navigation.menu

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class MenuSectionTheme {
    @SerialName("light")
    LIGHT,

    @SerialName("dark")
    DARK,
    ;

    val isDarkTheme: Boolean
        get() = this == DARK
}
