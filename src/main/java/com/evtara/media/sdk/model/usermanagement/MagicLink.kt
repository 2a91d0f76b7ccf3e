package com.evtara.media.sdk.model.usermanagement

import kotlinx.serialization.Serializable

/** What a migration answers: the magic link token that signs the user in to the migrated account. */
@Serializable
data class MagicLink(val token: String)
