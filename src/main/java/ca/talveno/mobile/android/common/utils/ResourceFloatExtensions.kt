package ca.talveno.mobile.android.common.utils

import android.content.Context
import androidx.core.content.res.ResourcesCompat

/**
 * Reads a dimen declared as a plain float (`<item type="dimen" format="float">`), such as the players'
 * width fractions.
 */
fun Context.resFloat(id: Int): Float = ResourcesCompat.getFloat(resources, id)
