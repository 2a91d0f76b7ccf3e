/*
 * Holds the base URL setting as an immutable value with a default.
 */
package com.evtara.media.capi.configuration

data class CapiConfiguration(
    val baseUrl: String = ""
)
