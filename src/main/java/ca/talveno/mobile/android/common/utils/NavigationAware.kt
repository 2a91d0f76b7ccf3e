/*
 * Declares one callback for implementers to save their memory state.
 */
package ca.talveno.mobile.android.common.utils

interface NavigationAware {

    fun saveMemoryState()
}
