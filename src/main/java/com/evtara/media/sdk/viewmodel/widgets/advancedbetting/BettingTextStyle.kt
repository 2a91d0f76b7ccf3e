package com.evtara.media.sdk.viewmodel.widgets.advancedbetting

/**
 * Text style of an advanced betting tab, picked by the configuration's style key.
 */
enum class BettingTextStyle(val customKey: String) {
    DEFAULT("default")
}
