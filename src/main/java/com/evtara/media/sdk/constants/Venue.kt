/*
 * Enumerates four venue identifiers as fixed constants.
 */
package com.evtara.media.sdk.constants

enum class Venue {
    BELL_CENTER,
    SCOTIA_BANK,
    CANADA_LIFE_CENTRE,
    LAB,
}
