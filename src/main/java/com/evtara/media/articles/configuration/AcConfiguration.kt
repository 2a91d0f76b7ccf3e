package com.evtara.media.articles.configuration

/**
 * The articles module's settings, handed in by the host (see toAcConfiguration). With no
 * arguments every section is empty: no API keys, no deep-link patterns, no CSS, no ads, no trust
 * project and no bookmarks.
 */
data class AcConfiguration(
    val discoveryApiConfiguration: AcDiscoveryApiConfiguration = AcDiscoveryApiConfiguration(),
    val metaApiConfiguration: AcMetaApiConfiguration = AcMetaApiConfiguration(),
    val navigationConfiguration: AcNavigationConfiguration = AcNavigationConfiguration(),
    val cssLightThemeConfiguration: String? = null,
    val cssDarkThemeConfiguration: String? = null,
    val autoPlayEnabled: Boolean? = null,
    val maxStoriesFromContext: Int? = null,
    val maxStoriesFromRelatedStories: Int? = null,
    val maxRelatedGalleries: Int? = null,
    val advertisementConfiguration: AcAdvertisementConfiguration = AcAdvertisementConfiguration(),
    val fallbackCollectionForMoreStories: AcFallbackCollectionForMoreStories? = null,
    val trustProjectConfiguration: AcTrustProjectConfiguration? = null,
    val bookmarkArticlesEnabled: Boolean = false,
    val webviewDefaultBaseUrl: String? = null,
)

/** The discovery API: where it is and the keys it asks for. */
data class AcDiscoveryApiConfiguration(
    val baseUrl: String = "",
    val apiKey: String = "",
    val brandKey: String = "",
)

/** The Meta (Facebook) app used for social embeds; empty values leave those embeds off. */
data class AcMetaApiConfiguration(
    val appId: String = "",
    val clientToken: String = "",
)

/** Web URLs that open in the app: each pattern's groups fill the deep link's {0}, {1}, ... */
data class AcNavigationConfiguration(
    val regexToDeepLinks: Map<Regex, String> = emptyMap(),
)

/** The collection that tops up "more stories" when the article's context has too few. */
data class AcFallbackCollectionForMoreStories(
    val collectionAlias: String? = null,
    val maxCount: Int? = null,
)

/** The Trust Project labels and links shown with an article when enabled. */
data class AcTrustProjectConfiguration(
    val enabled: Boolean = false,
    val label: Label? = null,
    val reportAnError: ReportAnError? = null,
    val editorialStandardsUrl: String? = null,
    val whyTrustUsUrl: String? = null,
) {
    data class Label(
        val labelDefinitionMap: Map<String, String> = emptyMap(),
        val learnMoreUrl: String? = null,
    )

    /** The report-an-error page of an article's primary section, else the default one. */
    data class ReportAnError(
        val sectionUrls: Map<String, String> = emptyMap(),
        val defaultUrl: String? = null,
    )
}
