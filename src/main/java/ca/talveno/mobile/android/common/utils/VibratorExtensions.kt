package ca.talveno.mobile.android.common.utils

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager

/**
 * The device's default vibrator.
 */
val Context.defaultVibrator: Vibrator
    get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        (getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
    } else {
        @Suppress("DEPRECATION")
        getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

/**
 * One short tick, as felt when a control is touched.
 */
fun Vibrator.shortHapticFeedback() {
    vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_TICK))
}

fun Context.shortHapticFeedback() {
    defaultVibrator.shortHapticFeedback()
}
