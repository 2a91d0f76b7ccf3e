package com.evtara.media.um.dtc.login

import kotlinx.serialization.Serializable

@Serializable
enum class DTCLoginOptions {
    FORCE_PORTRAIT,
    PERSIST_TOKEN,

    /**
     * Asked for by the create account screen when it opens the sign-in (a back button and a
     * cancel button); the sign-in screen's controller reads neither.
     */
    NAV_BACK_BUTTON,
    CANCEL_BUTTON;
    companion object {
        /**
         * The default keeps only PERSIST_TOKEN; FORCE_PORTRAIT must be requested explicitly.
         */
        fun default() = listOf(PERSIST_TOKEN)
    }
}
