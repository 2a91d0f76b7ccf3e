/*
 * Supplies a skip-breaks component in which every part does nothing. The phone and TV view models
 * are anonymous MutableViewModel objects, built lazily on first access and then reused. Each of
 * their publishers is a fixed just(...) value, so nothing ever changes after creation.
 * onFirstPresentation ignores its cancellable manager, because there are no subscriptions to
 * manage.
 */
package ca.zenvazo.jasper.viewmodels.player.breaks.impl

import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.JasperViewModelTvAction
import ca.zenvazo.jasper.viewmodels.base.JasperAndroidTvViewModelAccessibilityHint
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import ca.zenvazo.jasper.viewmodels.image
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.breaks.JasperSkipBreaksButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.breaks.JasperSkipBreaksComponent
import ca.zenvazo.jasper.viewmodels.player.breaks.JasperSkipBreaksViewModel
import ca.zenvazo.jasper.viewmodels.player.breaks.JasperTvSkipBreakViewModel
import ca.zenvazo.jasper.viewmodels.player.breaks.JasperTvSkipBreaksButtonViewModel
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import org.reactivestreams.Publisher

internal class NoopSkipBreaksComponent : JasperSkipBreaksComponent {
    override fun onFirstPresentation(cancellableManager: CancellableManager) { /* NO-OP */ }

    /**
     * lazy builds the object once, on first read, and returns that same instance on every later
     * read.
     */
    override val viewModel: JasperSkipBreaksViewModel by lazy { createViewModel() }

    override val tvViewModel: JasperTvSkipBreakViewModel by lazy { createTvViewModel() }

    /**
     * The TV view model always reports that no skip break is current, ignores focus changes and
     * returns false for every remote action.
     */
    private fun createTvViewModel() = object : MutableViewModel(), JasperTvSkipBreakViewModel {
        override val skipButton: JasperTvSkipBreaksButtonViewModel = object : MutableViewModel(), JasperTvSkipBreaksButtonViewModel {

            override val label: LabelViewModel = label { /* NO-OP */ }

            // Emits one empty string and never changes.
            override val accessibilityRole: Publisher<String> = just("")

            override val androidTvAccessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint> =
                just(JasperAndroidTvViewModelAccessibilityHint.EMPTY_HINT)
        }

        // The publisher is created once, so isCurrentlyInSkipBreak returns the same instance on
        // every call.
        private val currentlyInSkipBreak: Publisher<Boolean> = just(false)

        override fun isCurrentlyInSkipBreak(): Publisher<Boolean> {
            return currentlyInSkipBreak
        }

        override fun onContainerFocusChanged(isFocused: Boolean) {
            /* NO-OP */
        }

        // Returns false for every action, whatever it is.
        private fun handleRemoteAction(action: JasperTvGenericRemoteAction) = false

        override val remoteAction: JasperViewModelTvAction<JasperTvGenericRemoteAction> =
            JasperViewModelTvAction { handleRemoteAction(it) }
    }

    private fun createViewModel() = object : MutableViewModel(), JasperSkipBreaksViewModel {
        override val skipButton: JasperSkipBreaksButtonViewModel = object : MutableViewModel(), JasperSkipBreaksButtonViewModel {

            override val label: LabelViewModel = label { /* NO-OP */ }

            override val image: ImageViewModel = image(JasperImageResource.SKIP_BREAKS_BUTTON)
            // Overrides hidden with a constant true, so the phone skip button is hidden for the
            // component's whole lifetime.
            override var hidden: Publisher<Boolean> = just(true)
        }

        // Emits one empty string as the message and never changes.
        override val skipMessage: Publisher<String> = just("")
    }
}
