package com.evtara.media.sdk.model.configuration.immersivefeatures

import kotlinx.serialization.Serializable

/**
 * The immersive player's survey: the page it opens and how long a dismissed survey waits before it
 * shows again. Without a url no survey is shown.
 */
@Serializable
data class Survey(
    val url: String? = null,
    val snoozeTimeInSeconds: Int? = null
) : java.io.Serializable
