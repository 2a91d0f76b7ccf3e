package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.AttrRes

import ca.zenvazo.jasper.databinding.JasperTvSkipBreaksButtonBinding

import kotlin.jvm.JvmOverloads

/**
 * The TV player's skip-breaks overlay: its skip button is where focus goes up from the seek bar
 * while the overlay shows (JasperTvOverlayContainer).
 */
class TvSkipBreaksOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val skipBreaksButtonBinding = JasperTvSkipBreaksButtonBinding.inflate(LayoutInflater.from(context), this, true)

    val skipBreakFocusableSubview: View
        get() = skipBreaksButtonBinding.skipBreaksButton
}
