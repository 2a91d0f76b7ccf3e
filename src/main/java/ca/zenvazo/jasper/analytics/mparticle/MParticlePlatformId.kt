package ca.zenvazo.jasper.analytics.mparticle

/**
 * The platform as the player's mParticle events name it; the id is the constant's name in lower
 * case with dashes (e.g. ANDROID_TV gives "android-tv").
 */
enum class MParticlePlatformId {
    WEB,
    VIDAA,
    TIZEN,
    WEBOS,
    PS5,
    XBOX_ONE,
    WEB_TV_UNSET,
    ANDROID,
    ANDROID_TV,
    FIRE_TV,
    ANDROID_TV_UNSET,
    IOS,
    TVOS,
    UNKNOWN;

    fun id(): String = name.lowercase().replace('_', '-')
}
