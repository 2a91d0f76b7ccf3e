package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.util.AttributeSet

import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout

import kotlin.jvm.JvmOverloads

/**
 * The bottom controls section of the TV player's overlay (view_jasper_player_tv_overlay).
 */
class TvBottomControlsOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr)
