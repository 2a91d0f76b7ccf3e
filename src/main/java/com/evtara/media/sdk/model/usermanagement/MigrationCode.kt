package com.evtara.media.sdk.model.usermanagement

import kotlinx.serialization.Serializable

/** The one-time code user management gives to move a provider (BDU) account to a site (DTC) account. */
@Serializable
data class MigrationCode(val code: String)
