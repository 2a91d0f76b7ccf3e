/*
 * Converts an Android Location to a JasperLocation carrying only its latitude and longitude.
 */
package com.evtara.media.articles.extensions

import android.location.Location

import ca.zenvazo.jasper.api.capi.models.JasperLocation

fun Location.toJasperLocation(): JasperLocation {
    return JasperLocation(
        latitude = latitude,
        longitude = longitude
    )
}
