package com.evtara.media.sdk.viewmodel.common

/**
 * One value for each orientation, read back with `value[orientation]` (e.g. a dimen for portrait and
 * another for landscape).
 */
data class OrientationValue<T>(val portrait: T, val landscape: T) {
    operator fun get(orientation: Orientation): T = when (orientation) {
        Orientation.PORTRAIT -> portrait
        Orientation.LANDSCAPE -> landscape
    }
}
