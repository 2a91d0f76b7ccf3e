package ca.zenvazo.jasper.common.ui

import android.content.Context
import android.util.AttributeSet

import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout

import kotlin.jvm.JvmOverloads

/**
 * The root of a content switcher item of the TV player: it takes the focus, so that
 * JasperTvOverlayContainer knows when focus enters or leaves the content switcher.
 */
class TvContentSwitcherItemContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        isFocusable = true
    }
}
