package ca.zenvazo.jasper.common.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager

import ca.zenvazo.jasper.services.JasperCustomInterruption

internal class HdmiInterruptionReceiver(
    val service: AndroidJasperCustomInterruptionsService
) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == AudioManager.ACTION_HDMI_AUDIO_PLUG) {
            // A missing extra defaults to -1, so only an explicit state 1 (plugged) yields
            // HDMI_OUTPUT; any other value clears it.
            val state = intent.getIntExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, -1)
            service.interruptionSubject.value =
                if (state == 1) JasperCustomInterruption.HDMI_OUTPUT else JasperCustomInterruption.NONE
        }
    }
}
