package ca.zenvazo.jasper.common.ui

import android.content.Context
import android.util.AttributeSet

import androidx.annotation.AttrRes
import androidx.appcompat.widget.AppCompatImageButton

import kotlin.jvm.JvmOverloads

/**
 * An image button of the TV player (top controls, watch next); its border comes from the
 * background its binder or style gives it.
 */
class TvImageButtonWithBorder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : AppCompatImageButton(context, attrs, defStyleAttr)
