/*
 * Plain configuration data for a feature banner whose three text fields may all be null and which
 * is also Java-serializable.
 */
package com.evtara.media.sdk.model.configuration.immersivefeatures

import com.evtara.media.configoverride.annotations.OverrideSerializer
import kotlinx.serialization.Serializable

@Serializable
@OverrideSerializer
data class FeatureBanner(
    val label: String?,
    val backgroundColor: String?,
    val textColor: String?
): java.io.Serializable
