package com.evtara.media.configoverride.annotations.serializer

/** The platform whose override keys ("android", "ios") are read from the configuration JSON. */
enum class ConfigOverridePlatform(val key: String) {
    ANDROID("android"),
    IOS("ios"),
}
