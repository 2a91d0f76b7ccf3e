/*
 * Four internal color keys that any UmColorResourceProvider can resolve.
 */
package com.evtara.media.um.resource

internal enum class UmZenvaZoColorResource : UMColorResource {
    BRAND_COLOR,
    LINK_COLOR,
    MAIN_TEXT_COLOR,
    BRAND_TEXT_COLOR
}
