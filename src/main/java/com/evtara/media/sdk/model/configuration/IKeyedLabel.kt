package com.evtara.media.sdk.model.configuration

/** A stat or group named by its feed key, with the label (and abbreviation) shown for it. */
interface IKeyedLabel {
    val key: String
    val label: String
    val abbreviation: String?
}
