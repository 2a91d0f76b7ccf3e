/*
 * Distinguishes no location result yet from a result, which may hold null.
 */
package com.evtara.media.articles.ui.components

import android.location.Location

sealed interface LocationState {
    data object NotSet : LocationState
    data class Set(val location: Location? = null) : LocationState
}
