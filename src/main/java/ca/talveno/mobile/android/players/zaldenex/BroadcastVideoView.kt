/*
 * Hosts the broadcast video renderer and shifts it on screen on demand. Setting isPositionOffset
 * moves the view up by a dimension resource or back to 0. The first non-null value snaps into
 * place, and later changes animate over 300 ms. The binding adapter connects the feed view model,
 * and while its hidden stream is true it moves the view one real screen width to the right.
 */
package ca.talveno.mobile.android.players.zaldenex

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.utils.setVariables
import ca.talveno.mobile.android.databinding.ViewTimesliceBroadcastVideoBinding
import com.evtara.media.sdk.viewmodel.player.timeslice.broadcast.BroadcastFeedViewModel
import com.dralanor.coffeeshop.extensions.resDimen
import com.dralanor.coffeeshop.util.screen.DimenUtils
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.bindAction
import com.nexstreaming.nexplayerengine.NexVideoRenderer

class BroadcastVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ViewTimesliceBroadcastVideoBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    private val visibleBottomOffset = resDimen(R.dimen.timeslice_overlay_visible_bottom_view_offset)

    val videoRenderer: NexVideoRenderer = binding.fdplayerBroadcastVideoView

    /**
     * Null means no position has been applied yet. Setting null or the current value changes
     * nothing.
     */
    var isPositionOffset: Boolean? = null
        set(value) {
            val oldValue = field
            field = value
            if (value != null && oldValue != value) {
                // Only a change from an earlier non-null value animates, so the first placement is
                // immediate.
                applyOffset(value, oldValue != null)
            }
        }

    init {
        clipChildren = false
        clipToPadding = false
    }

    private fun applyOffset(isOffset: Boolean, animate: Boolean) {
        // Cancels any slide still running so an older animation cannot finish over the new target.
        animate().cancel()
        val targetTranslationY =
            if (isOffset) 0f else -visibleBottomOffset.toFloat()
        if (animate) {
            animate()
                .translationY(targetTranslationY)
                .setDuration(300)
                .setInterpolator(DecelerateInterpolator())
                .start()
        } else {
            translationY = targetTranslationY
        }
    }

    companion object {
        @JvmStatic
        @BindingAdapter("view_model", "lifecycleOwnerWrapper")
        fun bindViewModel(
            view: BroadcastVideoView,
            viewModel: BroadcastFeedViewModel,
            lifecycleOwnerWrapper: LifecycleOwnerWrapper
        ) {
            view.bindAction(viewModel, lifecycleOwnerWrapper)
            view.binding.setVariables(viewModel, lifecycleOwnerWrapper)

            // Sets translationX outright on each emission, to the full real screen width when
            // hidden and to 0 when shown, replacing any earlier horizontal translation.
            viewModel.hidden.observe(lifecycleOwnerWrapper.lifecycleOwner) { hidden ->
                val x = if (hidden) DimenUtils.getRealScreenWidth(view.context).toFloat() else 0f

                view.translationX = x
            }
        }
    }
}
