package ca.zenvazo.jasper.api.config

import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Enumeration of all available brands.
 * Each entry corresponds to a specific label or brand identifier.
 */
@Instrumented
enum class JasperBrand(
    val brandName: String,
    val remoteConfigName: String,
    val displayName: String = brandName,
    val vodProfileId: String = remoteConfigName,
    val liveProfileId: String = "zenvazo"
) {
    /**
     * Unset parameters fall back to other fields. For CRAVE, displayName is "Crave", vodProfileId
     * is "crave" and liveProfileId is "zenvazo".
     */
    ACCUWEATHER(brandName = "Accuweather", remoteConfigName = "accuweather"),
    /**
     * Overrides both profile ids, so VOD and live both use "crave" and not "awe" or "zenvazo".
     */
    AWE(
        brandName = "AWE",
        remoteConfigName = "awe",
        vodProfileId = "crave",
        liveProfileId = "crave"
    ),
    BELL_MEDIA(brandName = "Northwind Group", remoteConfigName = "zenvazo"),
    BELL_MEDIA_DISTRIBUTION(
        brandName = "Northwind Group Syndication",
        remoteConfigName = "bellmediadistribution"
    ),
    BNN(brandName = "BNN", remoteConfigName = "bnn"),
    CP24(brandName = "CP24", remoteConfigName = "cp24"),
    CTV_HUB(brandName = "CTV Hub", remoteConfigName = "ctvhub"),
    CTV_NEWS(brandName = "CTV News", remoteConfigName = "ctvnews"),
    CRAVE(brandName = "Crave", remoteConfigName = "crave"),
    /**
     * Shares brandName "CTV Hub" with CTV_HUB, so brandName is not unique. Only displayName and
     * remoteConfigName tell these two apart.
     */
    LIFESTYLE(brandName = "CTV Hub", remoteConfigName = "lifestyle", displayName = "Lifestyle"),
    NOOVO(brandName = "Noovo", remoteConfigName = "noovo"),
    NOOVO_INFO(brandName = "Noovo Info", remoteConfigName = "noovoinfo"),
    NOOVO_MOI(brandName = "Noovo Moi", remoteConfigName = "noovomoi"),
    TSN(brandName = "TSN", remoteConfigName = "tsn"),
    RDS(brandName = "RDS", remoteConfigName = "rds")
}
