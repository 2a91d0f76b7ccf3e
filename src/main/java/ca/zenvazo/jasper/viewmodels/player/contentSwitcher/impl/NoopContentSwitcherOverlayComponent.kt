/*
 * Provides a content switcher overlay component that does nothing. It hands out a
 * NoopContentSwitcherOverlayViewModel, created lazily on first access and then reused. It also
 * ignores any tvOS navigation delegate and performs no work on first presentation.
 */
package ca.zenvazo.jasper.viewmodels.player.contentSwitcher.impl

import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperContentSwitcherOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperContentSwitcherOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperContentSwitcherTvOSNavigationDelegate
import com.dralanor.trikot.streams.cancellable.CancellableManager

internal class NoopContentSwitcherOverlayComponent : JasperContentSwitcherOverlayComponent {
    private val lazyViewModel = lazy(::createViewModel)
    override val viewModel: JasperContentSwitcherOverlayViewModel
        get() = lazyViewModel.value

    /**
     * Assignments are discarded, so reading this property always returns null, whatever was set
     * before.
     */
    override var tvOSNavigationDelegate: JasperContentSwitcherTvOSNavigationDelegate?
        get() = null
        set(_) = Unit

    override fun onFirstPresentation(cancellableManager: CancellableManager) = Unit

    companion object {
        private fun createViewModel() = NoopContentSwitcherOverlayViewModel()
    }
}
