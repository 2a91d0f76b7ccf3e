/*
 * Ties the cast content switcher navigation delegate to the content switcher overlay view model
 * through the base controller's type parameters, and leaves subclasses to define how the overlay
 * reacts to device orientation.
 */
package ca.zenvazo.jasper.viewmodels.cast

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.base.JasperBaseViewModelController
import ca.zenvazo.jasper.viewmodels.cast.impl.JasperCastContentSwitcherNavigationDelegate
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperContentSwitcherOverlayViewModel

import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Controller to handle content switcher overlay
 */

@JasperInternalAPI
@Instrumented
public abstract class JasperCastContentSwitcherViewModelController :
    JasperBaseViewModelController<JasperCastContentSwitcherNavigationDelegate,
        JasperContentSwitcherOverlayViewModel>() {

    /**
     * Implementations receive the new orientation as a flag, where true means landscape.
     */
    public abstract fun onOrientationChanged(isLandscape: Boolean)
}
