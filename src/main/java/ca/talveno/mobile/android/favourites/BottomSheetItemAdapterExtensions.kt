/*
 * Maps the bottom sheet's slide offset onto one grid cell: it widens the cell, fades the icon
 * background out, and fades the drag handle and the extra view in. Once the offset is exactly 1 it
 * also switches the title's alignment and size. The holder overload casts its binding to the grid
 * cell binding, so it fits only holders of that layout.
 */
@file:JvmName("BottomSheetItemAdapterKt")

package ca.talveno.mobile.android.favourites

import android.util.TypedValue
import android.view.Gravity
import androidx.annotation.Px
import androidx.databinding.ViewDataBinding
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.databinding.ViewManageFavouritesBottomSheetGridCellBinding
import com.evtara.media.sdk.extensions.lerp
import com.dralanor.coffeeshop.extensions.resDimen
import com.dralanor.trikot.viewmodels.adapter.ViewModelAdapter
import kotlin.math.max

fun ViewModelAdapter<*>.ViewHolder<out ViewDataBinding>.applySlideOffset(
    slideOffset: Float,
    iconDimen: Int,
    screenWidth: Int
) {
    (binding as ViewManageFavouritesBottomSheetGridCellBinding).applySlideOffset(
        slideOffset = slideOffset,
        iconDimen = iconDimen,
        screenWidth = screenWidth
    )
}

fun ViewManageFavouritesBottomSheetGridCellBinding.applySlideOffset(
    slideOffset: Float,
    @Px iconDimen: Int,
    @Px screenWidth: Int
) {

    // The width is lerped from iconDimen at offset 0 to screenWidth at offset 1 and set on the
    // layout params directly, which is why requestLayout is called at the end.
    favouriteOptionMotionLayout.layoutParams.width =
        lerp(
            iconDimen.toFloat(),
            screenWidth.toFloat(),
            slideOffset
        ).toInt()
    favouriteOptionMotionLayout.setProgress(slideOffset)
    // Fully transparent from offset 1/3 on; at 0.2 the alpha is 1 - 0.6 = 0.4.
    favouriteOptionIconBackground.alpha =
        max(1f - 3f * slideOffset, 0f)

    // Stays 0 until offset 0.75, then rises to 1 at offset 1; at 0.875 it is 0.5.
    val dragAlpha =
        max((slideOffset - 0.75f) * 4, 0f)
    favouriteOptionDragHandle.alpha = dragAlpha
    favouriteOptionExtra.alpha = dragAlpha

    // Uses exact equality, so only a sheet settled at 1f gets start alignment and the other font
    // size.
    favouriteOptionTitle.gravity =
        if (slideOffset == 1f) Gravity.START or Gravity.CENTER_VERTICAL
        else Gravity.CENTER

    favouriteOptionTitle.setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        favouriteOptionTitle.context.resDimen(
            if (slideOffset == 1f) R.dimen.favourite_bottom_sheet_collapsed_font_size
            else R.dimen.favourite_bottom_sheet_expanded_font_size
        ).toFloat()
    )

    favouriteOptionMotionLayout.requestLayout()
    favouriteOptionTitle.requestLayout()
}
