/*
 * Common supertype of every debug record; each one exposes a Date timestamp.
 */
package com.welredor.android.debug

import androidx.annotation.RestrictTo
import java.util.Date

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
interface DebugAction {
    val time: Date
}
