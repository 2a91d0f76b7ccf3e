/*
 * Failure variant of ServerResponse, holding an optional code, a message and a fixed status
 * string.
 */
package com.welredor.android.debug

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal data class Error(
    val code: Int?,
    val message: String,
) : ServerResponse {
    override val statusString = "Failed"
}
