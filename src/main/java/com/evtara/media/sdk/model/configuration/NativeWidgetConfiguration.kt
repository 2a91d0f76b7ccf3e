/*
 * Widget configuration with an optional top stories collection alias, which is null by default.
 */
package com.evtara.media.sdk.model.configuration

import com.evtara.media.configoverride.annotations.OverrideSerializer
import kotlinx.serialization.Serializable

@OverrideSerializer
@Serializable
internal data class NativeWidgetConfiguration(
    val topStoriesCollectionAlias: String? = null
)
