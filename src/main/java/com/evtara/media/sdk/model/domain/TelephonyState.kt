/*
 * Names the mobile network generations from 2G to 5G, plus an UNKNOWN state.
 */
package com.evtara.media.sdk.model.domain

enum class TelephonyState {
    MOBILE_2G, MOBILE_3G, MOBILE_4G, MOBILE_5G, UNKNOWN
}
