/*
 * A ConstraintLayout that inflates a layout holding three camera group views, binds them to a
 * time-slice camera grouping view model, and shifts itself vertically. A data-binding adapter
 * calls bindViewModelGroups. That method passes the lifecycle owner wrapper to each group, then
 * binds each group to one entry of the view model's camera group list. Setting currentChannel
 * pushes a changed channel to all three groups' images. Setting isPositionOffset translates the
 * view, animated only when a non-null value was already applied.
 */
package ca.talveno.mobile.android.players.zaldenex

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import ca.talveno.mobile.android.common.utils.setVariables
import ca.talveno.mobile.android.common.utils.translateY
import ca.talveno.mobile.android.databinding.ViewPlayerTimesliceCameraGroupingBinding
import com.evtara.media.sdk.extensions.observeFirst
import com.evtara.media.sdk.viewmodel.player.timeslice.grouping.TimeSliceCameraGroupingViewModel
import com.dralanor.coffeeshop.extensions.resDimen
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.bindViewModel as bindViewModelTo

class CameraGroupingView
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
		ConstraintLayout(context, attrs, defStyleAttr) {

	private val visibleTopViewOffset: Int = resDimen(ca.talveno.mobile.android.R.dimen.timeslice_overlay_visible_top_view_offset)

	private val binding: ViewPlayerTimesliceCameraGroupingBinding = ViewPlayerTimesliceCameraGroupingBinding.inflate(LayoutInflater.from(context), this, true)

	var currentChannel: Int = 0
		set(value) {
			// The check runs before the field is assigned, so the groups refresh only on a real
			// change, and the getter still returns the old channel while updateImageChannel runs.
			if (this.currentChannel != value) updateImageChannel(value)
			field = value
		}

	// Null means no position applied yet: the first non-null value jumps into place, later changes
	// animate; setting null stores it without moving, so the next value jumps again.
	var isPositionOffset: Boolean? = null
		set(value) {
			val valueBefore = field
			field = value
			value?.takeIf { valueBefore != it }?.let {
				translateToOffset(it, valueBefore != null)
			}
		}

	companion object {
		@BindingAdapter("view_model", "lifecycleOwnerWrapper")
		@JvmStatic
		fun bindViewModel(view: CameraGroupingView, viewModel: TimeSliceCameraGroupingViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
			view.bindViewModelGroups(viewModel, lifecycleOwnerWrapper)
		}
	}

	private fun bindViewModelGroups(viewModel: TimeSliceCameraGroupingViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
		bindViewModelTo(viewModel, lifecycleOwnerWrapper)
		binding.setVariables(viewModel, lifecycleOwnerWrapper)
		binding.timesliceCameraGroup1.bindLifecycleOwnerWrapper(lifecycleOwnerWrapper)
		binding.timesliceCameraGroup2.bindLifecycleOwnerWrapper(lifecycleOwnerWrapper)
		binding.timesliceCameraGroup3.bindLifecycleOwnerWrapper(lifecycleOwnerWrapper)

		viewModel.cameraGroups.observeFirst(lifecycleOwnerWrapper.lifecycleOwner) { groupsViewModel ->

			// Make sure we have exactly 3 groups, or else we skip it
			if (groupsViewModel.size != 3) return@observeFirst

			// List entries 0, 1 and 2 map to group views 1, 2 and 3 by index.
			binding.timesliceCameraGroup1.bindGroupViewModel(groupsViewModel[0], viewModel, lifecycleOwnerWrapper)
			binding.timesliceCameraGroup2.bindGroupViewModel(groupsViewModel[1], viewModel, lifecycleOwnerWrapper)
			binding.timesliceCameraGroup3.bindGroupViewModel(groupsViewModel[2], viewModel, lifecycleOwnerWrapper)
		}
	}

	private fun translateToOffset(isOffset: Boolean, animate: Boolean) {
		// Stops any running translation so it cannot finish later and override the position set
		// here.
		animate().cancel()
		// True returns the view to its layout position; false shifts it by the dimension, e.g. a
		// 48px dimension gives translationY 48f.
		val offset = if (isOffset) 0F else this.visibleTopViewOffset.toFloat()
		if (animate) translateY(300, offset, DecelerateInterpolator()) else translationY = offset
	}

	private fun updateImageChannel(channel: Int) {
		binding.apply {
			timesliceCameraGroup1.updateCameraGroupImage(channel)
			timesliceCameraGroup2.updateCameraGroupImage(channel)
			timesliceCameraGroup3.updateCameraGroupImage(channel)
		}
	}
}
