/*
 * Name and tag pair that makes up the configuration's alerts list.
 */
package com.evtara.media.sdk.model.configuration

import kotlinx.serialization.Serializable

@Serializable
data class AlertTopicItem(
    val name: String,
    val tag: String
) : java.io.Serializable
