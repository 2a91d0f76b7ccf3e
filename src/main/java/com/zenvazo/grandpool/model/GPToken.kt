package com.zenvazo.grandpool.model

/**
 * The signed-in user as GrandPool sees it, or NotSet when nobody is signed in.
 */
sealed class GPToken {
    data object NotSet : GPToken()

    data class Value(
        val accessToken: String,
        val accountId: String,
        val isBDU: Boolean,
        val mediaUsername: String?,
    ) : GPToken() {
        // The media username of a DTC account is its email; other accounts have none.
        val email: String?
            get() = mediaUsername
    }
}
