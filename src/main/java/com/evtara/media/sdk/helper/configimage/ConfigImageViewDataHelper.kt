/*
 * Turns a configured image into view data for the selected or unselected state, choosing per
 * variant between a remote URL and a bundled resource. A null universal variant makes the whole
 * result null. A dark variant that resolves to null just leaves dark null.
 */
package com.evtara.media.sdk.helper.configimage

import com.evtara.media.sdk.model.configuration.icon.ConfigImage
import com.evtara.media.sdk.model.configuration.icon.ConfigImageVariant
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.viewdata.ConfigImageViewData

fun createConfigImageViewData(
    configImage: ConfigImage,
    isSelected: Boolean = false,
): ConfigImageViewData? {
    val universalVariant = createConfigImageViewDataVariant(configImage.universal, isSelected)

    if (universalVariant == null) {
        return null
    }

    val darkVariant = configImage.dark?.let {
        createConfigImageViewDataVariant(it, isSelected)
    }

    return ConfigImageViewData(universalVariant, darkVariant)
}

fun createConfigImageViewDataVariant(
    variant: ConfigImageVariant,
    isSelected: Boolean
): ConfigImageViewData.ImageVariant? {
    val url = variant.url(isSelected)
    val resourceKey = variant.resourceKey(isSelected)
    val colorFilter = variant.colorFilter(isSelected)

    // A non-blank URL wins over a resource key. If both are null or blank, the variant is null.
    return when {
        !url.isNullOrBlank() -> {
            ConfigImageViewData.ImageVariant.Remote(
                url,
                colorFilter,
            )
        }

        !resourceKey.isNullOrBlank() -> {
            createLocalImageVariant(resourceKey, colorFilter)
        }

        else -> {
            null
        }
    }

}

private fun createLocalImageVariant(key: String, colorFilter: String?): ConfigImageViewData.ImageVariant.Local? {
    return try {
        // The key is uppercased before the enum lookup, so "generic_placeholder" finds
        // GENERIC_PLACEHOLDER. An unknown name makes valueOf throw, and the catch turns that into
        // null.
        val resource = ZenvaZoImageResources.valueOf(key.uppercase())
        ConfigImageViewData.ImageVariant.Local(resource, colorFilter)
    } catch (e: IllegalArgumentException) {
        println("Invalid image configured in ConfigImage with resource key: $key, error: $e")
        null
    }
}
