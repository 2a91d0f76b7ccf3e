package ca.zenvazo.jasper.common.ui

import android.content.Context
import android.util.AttributeSet

import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout

import kotlin.jvm.JvmOverloads

/**
 * The container of a top-controls button of the TV player and its tooltip; it takes the focus
 * back from its button (TvTopControlsOverlayAdapter).
 */
class TvTopControlsButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        isFocusable = true
    }
}
