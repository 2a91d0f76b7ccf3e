/*
 * Keeps a SeekBar and a SeekBarViewModel in step in both directions. The maximum and the progress
 * flow from the model's streams to the bar, while the bar's listener reports user drags and the
 * start and end of touches back to the model.
 */
package ca.talveno.mobile.android.binding

import android.widget.SeekBar
import androidx.databinding.BindingAdapter
import com.evtara.media.sdk.viewmodel.components.SeekBarViewModel
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.bindViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.jvm.JvmStatic

@Instrumented
object SeekBarBinding {
    @JvmStatic
    @BindingAdapter("view_model", "lifecycleOwnerWrapper")
    fun bind(seekBar: SeekBar, viewModel: SeekBarViewModel?, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        viewModel ?: return
        seekBar.bindViewModel(viewModel, lifecycleOwnerWrapper)

        // The maximum is observed before the progress because SeekBar clamps progress to max. If
        // both emit on subscription, a progress of 300 with a model maximum of 500 is kept instead
        // of being cut to the default of 100.
        viewModel.maxProgress.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            seekBar.max = it
        }

        viewModel.progress.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            seekBar.progress = it
        }

        seekBar.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // The fromUser check stops progress set from the model above from coming back as
                // user progress.
                if (fromUser) {
                    viewModel.userProgress.value = progress
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // userIsTouching stays true from the start of a drag until the matching stop.
                viewModel.userIsTouching.value = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                viewModel.userIsTouching.value = false
            }

        })
    }


}
