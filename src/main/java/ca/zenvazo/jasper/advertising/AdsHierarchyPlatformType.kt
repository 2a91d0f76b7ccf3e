/*
 * Device kinds for the ads hierarchy; each constant holds a fixed lowercase string code in value,
 * which can differ from its name, as VIDAA shows.
 */
package ca.zenvazo.jasper.advertising

internal enum class AdsHierarchyPlatformType(val value: String) {
    WEB_DESKTOP("dt"),
    WEB_MOBILE("mw"),
    ANDROID_PHONE("androidphone"),
    ANDROID_TABLET("androidtablet"),
    IPHONE("iphoneapp"),
    IPAD("ipadapp"),
    SAMSUNG_TV("samsungtv"),
    LG_TV("lgtv"),
    VIDAA("hisensevidaa"),
    PS5("sonyps5"),
    XBOX_ONE("xboxone"),
    ANDROID_TV("androidtv"),
    GOOGLE_TV("googletv"),
    FIRE("amazonfire"),
    BELL_STREAMER("bellstreamer"),
    FIBE_TV_BOX("bellfibetvbox"),
    TVOS("tvos")
}
