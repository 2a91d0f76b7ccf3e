/*
 * Handles taps on a widget header's sponsor logo, receiving the header, which may be null, and the
 * widgets listener.
 */
package com.evtara.media.sdk.viewmodel.widgets

import com.evtara.media.sdk.model.configuration.navigation.page.widget.Widget

interface WidgetHeaderListener {

    fun onWidgetHeaderSponsorLogoTapped(header: Widget.Header?, widgetsListener: WidgetsHeaderNavigationListener)
}
