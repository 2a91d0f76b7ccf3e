package com.evtara.media.configoverride.annotations.serializer

/** The form factor whose override keys ("phone", "tablet") are read from the configuration JSON. */
enum class ConfigOverrideFormFactor(val key: String) {
    PHONE("phone"),
    TABLET("tablet"),
}
