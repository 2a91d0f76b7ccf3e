/*
 * Sealed type whose only case, Value, carries a comments-enabled flag.
 */
package com.evtara.media.sdk.model.configuration

import kotlinx.serialization.Serializable

sealed class Gigya {

    @Serializable
    data class Value(val commentsEnabled: Boolean) : Gigya(), java.io.Serializable
}
