/*
 * Serializable flags that configure the login portal screen.
 */
package com.evtara.media.um.dtc.login.portal

import kotlinx.serialization.Serializable

@Serializable
enum class DTCLoginPortalOptions {
    NAV_BACK_BUTTON,
    FORCE_PORTRAIT,
    BDU_LOGIN,
    PERSIST_TOKEN;

    companion object {
        /**
         * Only back navigation and token persistence are on by default.
         */
        fun default() = listOf(NAV_BACK_BUTTON, PERSIST_TOKEN)
    }
}
