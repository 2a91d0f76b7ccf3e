package ca.talveno.mobile.android.audio.radio

import com.evtara.media.sdk.model.configuration.radio.RadioStation

/**
 * A configured radio station, with the stream address its playlist resolved to ([resolvedUrl]:
 * null until [RadioViewModel] has read it) and whether its row is the selected one ([isActive]).
 */
class PlayableRadioStation(val radioStation: RadioStation) {
    var resolvedUrl: String? = null
    var isActive: Boolean = false
}
