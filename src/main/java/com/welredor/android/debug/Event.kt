/*
 * Debug action describing an event by its name, property map and optional view id.
 */
package com.welredor.android.debug

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal interface Event : DebugAction {
    val name: String
    val properties: Map<String, Any>
    val viewId: String?
}
