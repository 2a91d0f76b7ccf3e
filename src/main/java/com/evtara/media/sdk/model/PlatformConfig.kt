package com.evtara.media.sdk.model

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.platform.Platform
import com.evtara.media.sdk.resource.ZenvaZoImageResources

/**
 * The PlatformConfig class is responsible for providing platform-specific configuration options.
 * It includes the platform type, accessibility options, configurations for various UI elements, and more.
 *
 * @param platform The type of platform.
 * @param goBackButtonAccessibility The content description, tooltip for the go back button, dependent on platform
 * @param modalGoBackButtonImageResource The image resource for the go back button, dependent on platform
 * @param defaultScrollState The default scroll state, dependent on platform
 */
data class PlatformConfig(
    val platform: Platform,
    val goBackButtonAccessibility: KWordTranslation,
    val modalGoBackButtonImageResource: ZenvaZoImageResources,
    val defaultScrollState: ScrollState
)
