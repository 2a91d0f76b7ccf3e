package ca.zenvazo.jasper.common.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.annotation.AttrRes

import kotlin.jvm.JvmOverloads

/**
 * The focusable part of the TV info header (TvInfoHeader), so that JasperTvOverlayContainer
 * knows when focus leaves the header.
 */
class TvInfoHeaderContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        isFocusable = true
    }
}
