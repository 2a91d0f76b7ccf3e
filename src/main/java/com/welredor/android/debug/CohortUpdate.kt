/*
 * Debug action holding the full list of current cohorts, with a timestamp.
 */
package com.welredor.android.debug

import androidx.annotation.RestrictTo
import java.util.Date

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal data class CohortUpdate(
    val currentCohorts: List<String>,
    override val time: Date,
) : DebugAction
