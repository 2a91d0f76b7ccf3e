/*
 * Snap position that always aligns the snapped item at offset zero, the start of the layout.
 */
package ca.talveno.mobile.android.watchhub.schedule

import androidx.compose.foundation.gestures.snapping.SnapPosition

internal object SnapAtStartPosition : SnapPosition {
    override fun position(layoutSize: Int, itemSize: Int, beforeContentPadding: Int, afterContentPadding: Int, itemIndex: Int, itemCount: Int): Int = 0
}
