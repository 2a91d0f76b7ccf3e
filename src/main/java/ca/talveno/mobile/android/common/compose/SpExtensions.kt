/*
 * Rescales text sizes against the user's font scale, read from LocalDensity. Unscalable sizes map
 * to a fixed dp equivalent, and bounded sizes undo the current scale and reapply it clamped to a
 * range. The TextStyle helpers apply this to font size and line height, and unspecified values
 * pass through unchanged.
 */
package ca.talveno.mobile.android.common.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isUnspecified
import androidx.compose.ui.unit.sp

@Stable
val Int.unscalableSp: TextUnit
    @Composable get() = toFloat().unscalableSp

@Stable
val Float.unscalableSp: TextUnit
    /**
     * Treats the number as dp and converts it to sp, so the text renders at that many dp whatever
     * the font scale.
     */
    @Composable get() = with(LocalDensity.current) { dp.toSp() }

@Composable
fun Int.boundedSp(allowedRange: ClosedFloatingPointRange<Float>): TextUnit = toFloat().boundedSp(allowedRange)

@Composable
fun Float.boundedSp(allowedRange: ClosedFloatingPointRange<Float>): TextUnit {
    val density = LocalDensity.current
    // Value to remove font scale from the current sp
    val unscalableValue = this / density.fontScale
    // Apply the bounded fontScale to unscalableValue
    val boundedFontScale = density.fontScale.coerceIn(allowedRange)
    // For example, 16f at fontScale 2.0 with a range of 1.0..1.3 gives 8 × 1.3 = 10.4.sp.
    return (unscalableValue * boundedFontScale).sp
}

@Composable
fun TextUnit.unscalable(): TextUnit {
    return if (isUnspecified) {
        this
    } else {
        value.unscalableSp
    }
}

@Composable
fun TextStyle.bounded(allowedRange: ClosedFloatingPointRange<Float>): TextStyle {
    return copy(
        fontSize = fontSize.bounded(allowedRange),
        lineHeight = lineHeight.bounded(allowedRange)
    )
}

@Composable
fun TextUnit.bounded(allowedRange: ClosedFloatingPointRange<Float>): TextUnit {
    // An unspecified TextUnit has a NaN value, so it is returned as is rather than converted.
    return if (isUnspecified) {
        this
    } else {
        value.boundedSp(allowedRange)
    }
}

val TextStyle.unscalable: TextStyle
    @Composable get() {
        return copy(
            fontSize = fontSize.unscalable(),
            lineHeight = lineHeight.unscalable()
        )
    }
