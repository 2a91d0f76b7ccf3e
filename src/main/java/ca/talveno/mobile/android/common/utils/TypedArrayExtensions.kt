/*
 * Reads an int attribute, returning null when it equals defValue, whether it is absent or set to
 * that value.
 */
package ca.talveno.mobile.android.common.utils

import android.content.res.TypedArray
import androidx.annotation.StyleableRes

fun TypedArray.getNullableInt(@StyleableRes index: Int, defValue: Int): Int? {
    val result = getInt(index, defValue)
    if (result != defValue) {
        return result
    }
    return null
}
