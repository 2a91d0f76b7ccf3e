/*
 * Formats a Ratio as width:height, so 16 and 9 give 16:9.
 */
package ca.talveno.mobile.android.common.utils

import com.evtara.media.sdk.viewmodel.components.Ratio

fun Ratio.toConstraintLayoutRatio(): String = "$width:$height"
