/*
 * Converts config image view data into pilot content for display. The universal variant is always
 * converted, and the dark one only when present. Local variants wrap their resource, while remote
 * ones wrap the URL together with a generic placeholder image. A color filter, if given, is
 * converted to an int color for either kind.
 */
package com.evtara.media.sdk.helper.configimage

import com.evtara.media.sdk.extensions.toIntColor
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.viewdata.ConfigImageViewData
import com.evtara.media.sdk.viewmodel.components.pilot.ConfigImageContent
import com.dralanor.pilot.components.PilotRemoteImage
import com.dralanor.pilot.components.content.PilotLocalImageContent

fun ConfigImageViewData.createConfigImageContent(): ConfigImageContent {
    return ConfigImageContent(
        universal = createConfigImageContentVariant(universal),
        dark = dark?.let { createConfigImageContentVariant(it) },
    )
}

fun createConfigImageContentVariant(variant: ConfigImageViewData.ImageVariant): ConfigImageContent.ImageVariantContent {
    return when (variant) {
        is ConfigImageViewData.ImageVariant.Local -> {
            ConfigImageContent.ImageVariantContent.Local(
                PilotLocalImageContent(variant.resource),
                variant.colorFilter?.toIntColor(),
            )
        }
        is ConfigImageViewData.ImageVariant.Remote -> {
            ConfigImageContent.ImageVariantContent.Remote(
                PilotRemoteImage(variant.url, ZenvaZoImageResources.GENERIC_PLACEHOLDER),
                variant.colorFilter?.toIntColor(),
            )
        }
    }
}
