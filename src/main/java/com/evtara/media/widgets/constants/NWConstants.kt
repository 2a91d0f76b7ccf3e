/*
 * Holds a shared string constant used as a deeplink query value.
 */
package com.evtara.media.widgets.constants

object NWConstants {
    const val NATIVE_WIDGET_DEEPLINK_QUERY_VALUE = "native_widget"
}
