/*
 * An image has a required universal variant and an optional dark variant. Each variant is a remote
 * URL or a local resource.
 */
package com.evtara.media.sdk.usecase.viewdata

import com.evtara.media.sdk.resource.ZenvaZoImageResources

data class ConfigImageViewData(
    val universal: ImageVariant,
    val dark: ImageVariant? = null
) {
    /**
     * Because the interface is sealed, a `when` over variants needs only Remote and Local
     * branches.
     */
    sealed interface ImageVariant {
        val colorFilter: String?

        data class Remote(val url: String, override val colorFilter: String? = null) : ImageVariant

        data class Local(val resource: ZenvaZoImageResources, override val colorFilter: String? = null) :
            ImageVariant
    }
}
