package com.evtara.media.sdk.model.configuration

import kotlinx.serialization.Serializable

/**
 * What a page shows when it has nothing to list: a heading, a subheading and the emphasized part
 * of the subheading.
 */
@Serializable
data class EmptyContent(
    val heading: String? = null,
    val subheading: String? = null,
    val subheadingEmphasis: String? = null,
) : java.io.Serializable
