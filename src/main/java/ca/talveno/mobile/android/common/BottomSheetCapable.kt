/*
 * Lets a host show a bottom sheet, full height by default, and hide it.
 */
package ca.talveno.mobile.android.common

import ca.talveno.mobile.android.common.view.BottomSheetLayout

interface BottomSheetCapable {
    fun showBottomSheet(bottomSheet: BottomSheetLayout, heightRatio: Float = 1F)
    fun hideBottomSheet()
}
