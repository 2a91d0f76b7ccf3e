/*
 * Creates the mini controls view model and registers itself as its delegate. Container taps come
 * back here and are forwarded to the navigation delegate, so the view model never depends on
 * navigation directly.
 */
package ca.zenvazo.jasper.viewmodels.cast.mini

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.api.config.JasperCastConfigurationUseCase
import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.i18n.JasperDynamicI18N
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.viewmodels.base.JasperBaseViewModelController

@JasperInternalAPI
class JasperCastMiniMediaControlsViewModelController(
    dynamicI18N: JasperDynamicI18N,
    castRemoteUseCase: JasperCastRemoteUseCase,
    configurationUseCase: JasperCastConfigurationUseCase,
    brandImageFlowProvider: JasperImageFlowProvider
) : JasperBaseViewModelController<JasperCastMiniMediaControlsNavigationDelegate, JasperCastMiniMediaControlsViewModel>(),
    CastMiniMediaControlsViewModelImpl.Delegate {
    /**
     * The delegate is set right after construction. Because the view model holds it weakly, taps
     * only work while something else keeps this controller alive.
     */
    override val viewModel: JasperCastMiniMediaControlsViewModel = CastMiniMediaControlsViewModelImpl(dynamicI18N, castRemoteUseCase, configurationUseCase, brandImageFlowProvider).apply {
        delegate = this@JasperCastMiniMediaControlsViewModelController
    }

    override fun showExpandedController() {
        // With no navigation delegate attached, the tap is ignored.
        navigationDelegate?.showExpandedController()
    }
}
