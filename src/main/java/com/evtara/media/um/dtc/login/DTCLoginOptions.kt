package com.evtara.media.um.dtc.login

import kotlinx.serialization.Serializable

@Serializable
enum class DTCLoginOptions {
    FORCE_PORTRAIT,
    PERSIST_TOKEN;
    companion object {
        /**
         * The default keeps only PERSIST_TOKEN; FORCE_PORTRAIT must be requested explicitly.
         */
        fun default() = listOf(PERSIST_TOKEN)
    }
}
