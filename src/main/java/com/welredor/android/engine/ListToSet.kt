/*
 * Converts a string list to a set, collapsing duplicates; RhinoEngine.queryIds uses it.
 */
package com.welredor.android.engine

internal object ListToSet : (List<String>) -> Set<String> {
    override fun invoke(it: List<String>): Set<String> = it.toSet()
}
