/*
 * Carries one application update: its version name, title and message, all required non-null
 * strings.
 */
package com.evtara.media.sdk.model.configuration.update

import com.evtara.media.configoverride.annotations.OverrideSerializer
import kotlinx.serialization.Serializable

@OverrideSerializer
@Serializable
data class ApplicationUpdate(
    val versionName: String,
    val updateTitle: String,
    val updateMessage: String,
)
