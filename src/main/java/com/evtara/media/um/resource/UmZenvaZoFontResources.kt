/*
 * Internal font keys, usable wherever the FontResource marker is expected.
 */
package com.evtara.media.um.resource

internal enum class UmZenvaZoFontResources : FontResource {
    MAIN_FONT,
    ALTERNATE_FONT,
    ALTERNATE_CONDENSED_FONT,
    SYSTEM_FONT
}
