/*
 * Builds the audio and caption track picker overlay. The first access to binding inflates the menu
 * layout into this view. bind wires the title, close button and section labels, then turns the
 * audio and text track element streams into LiveData. Each list emission is passed to that list's
 * PlaybackOptionViewModelAdapter. It then sizes the overlay for the chosen style and moves
 * screen-reader focus to the close button. unbind removes the list observers through the lifecycle
 * owner that bind stored on the binding, so it only detaches them after bind has run.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.common.ui.binding.ImageButtonBinder
import ca.zenvazo.jasper.common.ui.binding.JasperImageViewModelBinder
import ca.zenvazo.jasper.common.ui.binding.PlaybackOptionViewModelAdapter
import ca.zenvazo.jasper.common.utils.dpToPx
import ca.zenvazo.jasper.databinding.ViewJasperLanguagesMenuBinding
import ca.zenvazo.jasper.viewmodels.player.language.JasperLanguageOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.settings.JasperOptionListItemViewModel

import com.dralanor.trikot.streams.reactive.asLiveData
import com.dralanor.trikot.viewmodels.LabelViewModelBinder
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.bindViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class LanguageOverlay
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : ConstraintLayout(context, attrs, defStyleAttr) {
        // Inflation is deferred until binding is first read, and the layout is attached as a child
        // of this overlay.
        private val bindingLazy = lazy { inflateBinding(context) }
        private var viewModel: JasperLanguageOverlayViewModel? = null
        // Fixed width each track list gets in PANEL style.
        private val panelOptionsWidth = 130.dpToPx
        // Kept as fields so unbind can remove the observers added in bind.
        private var audioTracks: LiveData<List<JasperOptionListItemViewModel>>? = null
        private var textTracks: LiveData<List<JasperOptionListItemViewModel>>? = null

        val binding: ViewJasperLanguagesMenuBinding by bindingLazy

        private fun inflateBinding(context: Context): ViewJasperLanguagesMenuBinding =
            ViewJasperLanguagesMenuBinding.inflate(LayoutInflater.from(context), this, true)

        fun bind(
            viewModel: JasperLanguageOverlayViewModel,
            overlayStyle: LanguageOverlayStyle,
            lifecycleOwnerWrapper: LifecycleOwnerWrapper,
        ) {
            this.viewModel = viewModel
            // unbind reads this variable back to find the lifecycle owner whose observers it
            // removes.
            binding.setVariable(BR.lifecycleOwnerWrapper, lifecycleOwnerWrapper)

            binding.root.bindViewModel(viewModel, lifecycleOwnerWrapper)
            JasperImageViewModelBinder.bind(binding.titleIcon, viewModel.titleIcon, lifecycleOwnerWrapper)
            LabelViewModelBinder.bind(binding.title, viewModel.overlayTitle, lifecycleOwnerWrapper)
            ImageButtonBinder.bind(binding.closeButton, viewModel.closeButton, lifecycleOwnerWrapper)
            LabelViewModelBinder.bind(binding.audioTitle, viewModel.audioTitle, lifecycleOwnerWrapper)
            LabelViewModelBinder.bind(binding.ccTitle, viewModel.textTrackTitle, lifecycleOwnerWrapper)
            // The separator is bound to the text track list, the same view model as the caption
            // list below.
            binding.separator.bindViewModel(viewModel.trackListViewModel.textTracksList, lifecycleOwnerWrapper)
            audioTracks = viewModel.trackListViewModel.audioTracksList.elements.asLiveData()
            textTracks = viewModel.trackListViewModel.textTracksList.elements.asLiveData()
            binding.ccOptions.bindViewModel(viewModel.trackListViewModel.textTracksList, lifecycleOwnerWrapper)
            binding.audioOptions.bindViewModel(viewModel.trackListViewModel.audioTracksList, lifecycleOwnerWrapper)

            val audioOptions = binding.audioOptions
            audioOptions.adapter = PlaybackOptionViewModelAdapter(lifecycleOwnerWrapper.lifecycleOwner)
            audioOptions.layoutManager = LinearLayoutManager(binding.audioOptions.context)
            // With no item animator, list updates appear without change animations.
            audioOptions.itemAnimator = null
            // Every emission replaces the whole adapter list, so the adapter must be set before
            // observing.
            audioTracks?.observe(lifecycleOwnerWrapper.lifecycleOwner, Observer { items -> submitAudioOptions(audioOptions, items) })

            val ccOptions = binding.ccOptions
            ccOptions.adapter = PlaybackOptionViewModelAdapter(lifecycleOwnerWrapper.lifecycleOwner)
            ccOptions.layoutManager = LinearLayoutManager(binding.ccOptions.context)
            ccOptions.itemAnimator = null
            textTracks?.observe(lifecycleOwnerWrapper.lifecycleOwner, Observer { items -> submitCcOptions(ccOptions, items) })
            // Runs after the adapters are in place and changes widths on the existing layout
            // params.
            applyStyle(overlayStyle)
            setupAccessibility()
            scheduleCloseFocus()
        }

        private fun applyStyle(overlayStyle: LanguageOverlayStyle) {
            when (overlayStyle) {
                LanguageOverlayStyle.PANEL -> {
                    // The panel wraps its content, and both lists get the same fixed width.
                    binding.languageOverlayPanelView.layoutParams.width = LayoutParams.WRAP_CONTENT
                    binding.audioOptions.layoutParams.width = panelOptionsWidth
                    binding.ccOptions.layoutParams.width = panelOptionsWidth
                }
                LanguageOverlayStyle.FULLSCREEN -> {
                    // In a ConstraintLayout parent, a width of 0 lets the constraints set each
                    // list's width across the full-width panel.
                    binding.languageOverlayPanelView.layoutParams.width = LayoutParams.MATCH_PARENT
                    binding.audioOptions.layoutParams.width = 0
                    binding.ccOptions.layoutParams.width = 0
                }
            }
        }

        fun unbind() {
            // If bind never ran, the variable is null and no observers are removed; reading
            // binding here still inflates the layout.
            binding.lifecycleOwnerWrapper?.lifecycleOwner?.let { lifecycleOwner ->
                audioTracks?.removeObservers(lifecycleOwner)
                textTracks?.removeObservers(lifecycleOwner)
            }
            binding.unbind()
        }

        private fun submitAudioOptions(
            list: RecyclerView,
            items: List<JasperOptionListItemViewModel>,
        ) {
            // A null adapter is skipped; an adapter of another type makes the cast throw.
            list.adapter?.let { (it as PlaybackOptionViewModelAdapter).submitList(items) }
        }

        private fun submitCcOptions(
            list: RecyclerView,
            items: List<JasperOptionListItemViewModel>,
        ) {
            list.adapter?.let { (it as PlaybackOptionViewModelAdapter).submitList(items) }
        }

        private fun setupAccessibility() {
            ViewCompat.setAccessibilityDelegate(
                binding.closeButton,
                object : AccessibilityDelegateCompat() {
                    override fun onInitializeAccessibilityNodeInfo(
                        host: View,
                        info: AccessibilityNodeInfoCompat,
                    ) {
                        // Screen readers reach the close button before the title.
                        info.setTraversalBefore(binding.title)
                        super.onInitializeAccessibilityNodeInfo(host, info)
                    }
                },
            )
        }

        private fun scheduleCloseFocus() {
            // Posted so the focus request runs after the current main-thread work, once the
            // freshly bound views are in place.
            binding.closeButton.post {
                binding.closeButton.performAccessibilityAction(AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS, null)
            }
        }
    }
