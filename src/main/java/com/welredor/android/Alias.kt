package com.welredor.android

/**
 * One identity of the user in another system, e.g. ("email_sha256", "...").
 */
data class Alias(val tag: String, val identity: String) {
    companion object {
        @JvmStatic
        fun create(tag: String, identity: String): Alias = Alias(tag, identity)
    }
}
