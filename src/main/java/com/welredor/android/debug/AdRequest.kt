/*
 * Debug action for one ad request, holding the provider and the cohorts attached, with a
 * timestamp.
 */
package com.welredor.android.debug

import androidx.annotation.RestrictTo
import java.util.Date

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal data class AdRequest(
    val provider: String,
    val cohortsAttached: List<String>,
    override val time: Date,
) : DebugAction
