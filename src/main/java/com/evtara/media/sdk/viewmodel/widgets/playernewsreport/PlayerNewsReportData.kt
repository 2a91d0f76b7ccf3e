/*
 * Flat, ordered row model of a news report: header and body texts plus a footer toggle state.
 */
package com.evtara.media.sdk.viewmodel.widgets.playernewsreport

data class PlayerNewsReportData(val items: List<Item> = emptyList()) {
    sealed interface Item {
        data class Header(val text: String) : Item
        data class Body(val text: String) : Item
        data class Footer(val isToggled: Boolean) : Item
    }
}
