package ca.talveno.mobile.android.common

import android.content.Context

import ca.zenvazo.jasper.JasperConfiguration

class DefaultVideoPlayerPreferences(context: Context) {

    fun isCaptioningEnabled(): Boolean {
        // A null setting counts as captions off; only an explicit true enables them. Read from the
        // same user settings the setter writes (JasperConfigurator's copy is taken once, at start).
        return JasperConfiguration.userSettings.closedCaptionsActive == true
    }

    fun setCaptioningEnabled(value: Boolean) {
        JasperConfiguration.userSettings.closedCaptionsActive = value
    }
}
