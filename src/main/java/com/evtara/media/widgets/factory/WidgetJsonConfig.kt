package com.evtara.media.widgets.factory

import kotlinx.serialization.json.JsonBuilder

/**
 * How the widgets read JSON, from the network and from their stored configuration: keys they
 * don't know are skipped, and a null or unknown value takes the property's default.
 */
fun JsonBuilder.defaultWidgetConfig() {
    ignoreUnknownKeys = true
    coerceInputValues = true
    explicitNulls = false
}
