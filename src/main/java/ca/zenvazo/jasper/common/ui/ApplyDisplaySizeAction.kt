/*
 * Applies one display size to a player view: the matching handler method reconfigures the view's
 * binding for that size, and then the minimized overlay container is given the same size so both
 * agree.
 */
package ca.zenvazo.jasper.common.ui

import ca.zenvazo.jasper.player.JasperPlayerViewDisplaySize

class ApplyDisplaySizeAction(
    private val size: JasperPlayerViewDisplaySize,
    private val view: JasperMobilePlayerView
) {

  fun invoke() {
    when(size) {
      JasperPlayerViewDisplaySize.MINI -> JasperPlayerDisplayModeHandler.setMiniDisplayMode(view.binding)
      JasperPlayerViewDisplaySize.SMALL -> JasperPlayerDisplayModeHandler.setSmallDisplayMode(view.binding)
      JasperPlayerViewDisplaySize.MEDIUM -> JasperPlayerDisplayModeHandler.setMediumDisplayMode(view.binding)
      JasperPlayerViewDisplaySize.LARGE -> JasperPlayerDisplayModeHandler.setLargeDisplayMode(view.binding)
      JasperPlayerViewDisplaySize.XLARGE -> JasperPlayerDisplayModeHandler.setXLargeDisplayMode(view.binding)
    }
    // Runs for every size, always after the binding has been switched by the handler call above.
    view.binding.minimizedPlayerOverlayContainer.setViewDisplaySize(size)
  }
}
