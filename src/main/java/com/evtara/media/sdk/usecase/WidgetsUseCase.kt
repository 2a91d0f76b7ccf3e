/*
 * Declares assembling a page's widget view models from the widget items, their state, listeners,
 * navigation data and theme, and returns them as a Publisher of IWidgetViewModel lists.
 */
package com.evtara.media.sdk.usecase

import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.model.configuration.navigation.page.widget.Widget
import com.evtara.media.sdk.model.domain.WidgetsState
import com.evtara.media.sdk.viewmodel.eventdetails.GameStatusNavigationData
import com.evtara.media.sdk.viewmodel.widgets.IWidgetViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetItem
import com.evtara.media.sdk.viewmodel.widgets.WidgetsInternalListener
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.evtara.media.sdk.viewmodel.widgets.WidgetsNavigationData
import com.dralanor.trikot.streams.cancellable.CancellableManager
import org.reactivestreams.Publisher

interface WidgetsUseCase {
  /**
   * W is bounded by Widget, so items of any widget subtype can be passed, yet the result list is
   * not typed by W. Location permission requests and device width are passed as Publishers rather
   * than plain values, and a CancellableManager is supplied alongside them.
   */
  fun <W : Widget> getWidgets(
    widgetsNavigationData: WidgetsNavigationData,
    widgets: List<WidgetItem<W>>,
    widgetsState: WidgetsState,
    listener: WidgetsListener,
    internalListener: WidgetsInternalListener,
    cancellableManager: CancellableManager,
    onUserLocationPermissionRequested: Publisher<Boolean>,
    deviceWidth: Publisher<Int>,
    gameStatusNavigationData: GameStatusNavigationData,
    themeProvider: ThemeProvider,
  ): Publisher<List<IWidgetViewModel>>
}
