/*
 * Lists the two device form factors, tablet and phone, that the SDK distinguishes.
 */
package com.evtara.media.sdk.platform

public enum class FormFactor {
    TABLET,
    PHONE,
}
