package ca.talveno.mobile.android.common.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import com.evtara.media.utils.ui.valueWithWidthThresholds

/**
 * Picks a value based on the current window width, using the given integer thresholds as dp.
 */
@Composable
fun <T> valueWithWidthSizeClass(vararg pairs: Pair<Int, T>): T {
    // Each Int key becomes a Dp threshold, and the pairs keep their given order.
    return valueWithWidthThresholds(*pairs.map { (dp, value) -> dp.dp to value }.toTypedArray())
}
