/*
 * NotSet marks that no scroll was saved, unlike a saved position with offset.
 */
package ca.talveno.mobile.android.common.utils

sealed class SavedScrollPosition {
    object NotSet : SavedScrollPosition()

    data class Value(
        val position: Int,
        val offset: Int
    ) : SavedScrollPosition()
}
