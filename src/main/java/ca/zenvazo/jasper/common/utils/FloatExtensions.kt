/*
 * Converts between dp, px and sp using the system display metrics rather than the app's resources.
 */
package ca.zenvazo.jasper.common.utils

import android.content.res.Resources
import android.os.Build
import android.util.TypedValue
import kotlin.math.roundToInt

internal val Float.dpToPx: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        Resources.getSystem().displayMetrics
    )

/**
 * Truncates the result: 3 dp at density 2.625 is 7.875, which gives 7.
 */
internal val Int.dpToPx: Int
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    ).toInt()

/**
 * Rounds to the nearest value: 100 px at density 2.625 gives 38.
 */
internal val Int.pxToDp: Int
    get() = (this / Resources.getSystem().displayMetrics.density).roundToInt()

internal val Float.pxToSp: Float
    get() {
        // API 34 and later use deriveDimension, which follows nonlinear font scaling; earlier
        // versions divide by scaledDensity.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            TypedValue.deriveDimension(
                TypedValue.COMPLEX_UNIT_SP,
                this,
                Resources.getSystem().displayMetrics
            )
        } else {
            this / Resources.getSystem().displayMetrics.scaledDensity
        }
    }
