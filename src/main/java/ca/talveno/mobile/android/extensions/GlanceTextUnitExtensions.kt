package ca.talveno.mobile.android.extensions

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.TextUnit
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Composable function that bounds a [TextUnit] by [max] once the system font scale is applied.
 * The receiver is multiplied by the device font scale (1.0 when it can't be read).
 * If the scaled value is greater than [max], [max] divided by the font scale is returned,
 * so that the text rendered with the system scaling does not exceed [max].
 * Otherwise the receiver is returned unchanged.
 * @param max The maximum allowed [TextUnit] value in Composable.
 * @param context The [Context] used to read system font scale (default is [LocalContext.current]).
 * @return A [TextUnit] constrained by the given [max] depending on the system font scale.
 */
@SuppressLint("LocalContextConfigurationRead")
@Composable
@Instrumented
fun TextUnit.coerceScalingAtMost(
    max: TextUnit = this,
    context: Context = LocalContext.current
): TextUnit {
    val fontScale =
        context.resources?.configuration?.fontScale ?: 1.0f
    return (this * fontScale).let {
        // For example, take 14.sp at scale 1.5: 21 exceeds a max of 18, so 12.sp is returned and
        // renders at 18. With max left at its default, any scale above 1 yields this / fontScale.
        if (it > max) {
            max.div(fontScale)
        } else this
    }
}
