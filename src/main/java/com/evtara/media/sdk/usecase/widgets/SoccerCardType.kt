/*
 * Card colours read from raw codes, with UNKNOWN catching any unmatched code.
 */
package com.evtara.media.sdk.usecase.widgets

internal enum class SoccerCardType {
    RED,
    YELLOW,
    UNKNOWN;
}
