/*
 * Pairs the content switcher overlay view model with an optional, reassignable tvOS navigation
 * delegate for a lifecycle-aware overlay.
 */
package ca.zenvazo.jasper.viewmodels.player.contentSwitcher

import ca.zenvazo.jasper.viewmodels.player.overlay.JasperLifecycleAwareComponent

interface JasperContentSwitcherOverlayComponent: JasperLifecycleAwareComponent {
    val viewModel: JasperContentSwitcherOverlayViewModel
    var tvOSNavigationDelegate: JasperContentSwitcherTvOSNavigationDelegate?
}
