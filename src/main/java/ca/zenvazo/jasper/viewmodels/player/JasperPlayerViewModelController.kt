/*
 * Owns a player view model, holds optional navigation and focus delegates, and exposes destroy and
 * presentation hooks.
 */
package ca.zenvazo.jasper.viewmodels.player

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.base.JasperFocusDelegate

@JasperInternalAPI
interface JasperPlayerViewModelController {
    val viewModel: JasperPlayerViewModel
    var navigationDelegate: JasperPlayerViewModelNavigationDelegate?
    var focusDelegate: JasperFocusDelegate?
    fun destroy()
    fun onPresented()
}
