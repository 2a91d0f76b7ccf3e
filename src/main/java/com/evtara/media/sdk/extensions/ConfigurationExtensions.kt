/*
 * Turns the SDK's Configuration model and its parts into the separate configuration types used by
 * the article, Arcxp, feed and user-management modules. Each function reads one source model and
 * returns a newly built target object. No state is shared and the calls can be made in any order.
 * The Um converters chain together: toUmRemoteConfiguration hands its sections to toUmWebViewUrls,
 * toUmCreateAccountConfiguration and toUmLegalFooterConfiguration, and each of these ends in
 * toUmLocalizedText. A null optional section becomes a null field in the result rather than an
 * error.
 */
package com.evtara.media.sdk.extensions

import com.evtara.media.arcxp.data.configuration.ArcxpConfiguration
import com.evtara.media.arcxp.data.configuration.ArcxpConfigurationCollectionDataAdapter
import com.evtara.media.articles.configuration.AcAdvertisementConfiguration
import com.evtara.media.articles.configuration.AcConfiguration
import com.evtara.media.articles.configuration.AcDiscoveryApiConfiguration
import com.evtara.media.articles.configuration.AcMetaApiConfiguration
import com.evtara.media.articles.configuration.AcNavigationConfiguration
import com.evtara.media.feed.configuration.FeedConfiguration
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.LegalUrlsConfiguration
import com.evtara.media.sdk.model.configuration.LocalizeText
import com.evtara.media.sdk.model.configuration.account.CreateAccountConfiguration
import com.evtara.media.sdk.model.configuration.account.LegalFooterConfiguration
import com.evtara.media.sdk.model.configuration.advertisement.AdvertisementConfiguration
import com.evtara.media.sdk.model.configuration.arcxp.SportsArcxpConfigurationCollectionDataAdapter
import com.evtara.media.sdk.model.configuration.article.ArticleConfiguration
import com.evtara.media.um.configuration.UmCreateAccountConfiguration
import com.evtara.media.um.configuration.UmLegalFooterConfiguration
import com.evtara.media.um.configuration.UmLocalizedText
import com.evtara.media.um.configuration.UmRemoteConfiguration
import com.evtara.media.um.configuration.UmWebViewUrlConfiguration

/**
 * Copies the article settings into an AcConfiguration and takes the ad unit from the separate
 * advertisement section. A null advertisement or adMob still produces an
 * AcAdvertisementConfiguration, but with a null iu.
 */
private fun ArticleConfiguration.buildAcConfiguration(
    advertisement: AdvertisementConfiguration?
): AcConfiguration {
    // Each key of patternToDeepLink is compiled into a Regex here, so a key that is not a valid
    // pattern throws while the result is being built. A null css leaves both theme entries null.
    return AcConfiguration(
        discoveryApiConfiguration = AcDiscoveryApiConfiguration(
            baseUrl = baseUrl,
            apiKey = apiKey,
            brandKey = brandApiCode
        ),
        metaApiConfiguration = AcMetaApiConfiguration(
            appId = metaAppId,
            clientToken = metaClientToken
        ),
        navigationConfiguration = AcNavigationConfiguration(
            regexToDeepLinks = patternToDeepLink.mapKeys { it.key.toRegex() }
        ),
        cssLightThemeConfiguration = css?.lightTheme,
        cssDarkThemeConfiguration = css?.darkTheme,
        autoPlayEnabled = autoPlayEnabled,
        maxStoriesFromContext = maxStoriesFromContext,
        maxStoriesFromRelatedStories = maxStoriesFromRelatedStories,
        advertisementConfiguration = AcAdvertisementConfiguration(
            adMob = AcAdvertisementConfiguration.AcAdMobAdvertisement(
                iu = advertisement?.adMob?.iu,
            )
        )
    )
}

/**
 * The article section is paired with the top-level advertisement section, which may be null.
 */
fun Configuration.toAcConfiguration(): AcConfiguration {
    return article.buildAcConfiguration(advertisement)
}

fun Configuration.toArcxpConfiguration(): ArcxpConfiguration {
    // The when that maps the collection data adapter has no else branch and is used as a value, so
    // adding a constant to SportsArcxpConfigurationCollectionDataAdapter breaks compilation until
    // a mapping is added here.
    return ArcxpConfiguration(
        baseUrl = sportsArcxpConfiguration.baseUrl,
        collectionDataAdapter = when (sportsArcxpConfiguration.collectionDataAdapter) {
            SportsArcxpConfigurationCollectionDataAdapter.OBF -> ArcxpConfigurationCollectionDataAdapter.OBF
            SportsArcxpConfigurationCollectionDataAdapter.VIEW_API -> ArcxpConfigurationCollectionDataAdapter.VIEW_API
        },
        outboundFeedsPath = sportsArcxpConfiguration.outboundFeedsPath,
        resizerV2BaseUrl = sportsArcxpConfiguration.resizerV2BaseUrl,
        videoApiBaseUrl = sportsArcxpConfiguration.videoApiBaseUrl,
        viewApiBaseUrl = sportsArcxpConfiguration.viewApiBaseUrl,
        viewApiKey = sportsArcxpConfiguration.viewApiKey,
        viewApiWebsite = sportsArcxpConfiguration.viewApiWebsite,
    )
}

/**
 * If advertisement is null or has no feedDefaultAdUnitTemplate, the template falls back to an
 * empty string instead of null.
 */
fun Configuration.toFeedConfiguration(): FeedConfiguration {
    return FeedConfiguration(
        defaultPageSections = sportsArcxpConfiguration.feedDefaultPageSections,
        defaultAdUnitTemplate = advertisement?.feedDefaultAdUnitTemplate ?: ""
    )
}

/**
 * All four texts go through toUmLocalizedText, which has a non-null receiver, so each field must
 * be non-null in the source.
 */
fun CreateAccountConfiguration.toUmCreateAccountConfiguration(): UmCreateAccountConfiguration = UmCreateAccountConfiguration(
    title = title.toUmLocalizedText(),
    descriptionForBDULinking = descriptionForBDULinking.toUmLocalizedText(),
    description = description.toUmLocalizedText(),
    linkText = linkText.toUmLocalizedText(),
)

/**
 * leftText and logoImageUrl are passed through unchanged, while rightText and both button texts
 * are converted to UmLocalizedText.
 */
fun LegalFooterConfiguration.toUmLegalFooterConfiguration(): UmLegalFooterConfiguration = UmLegalFooterConfiguration(
    leftText = leftText,
    rightText = rightText.toUmLocalizedText(),
    logoImageUrl = logoImageUrl,
    leftButtonText = leftButtonText.toUmLocalizedText(),
    rightButtonText = rightButtonText.toUmLocalizedText(),
)

/**
 * Only the English and French strings are carried over.
 */
fun LocalizeText.toUmLocalizedText(): UmLocalizedText = UmLocalizedText(
    en = en,
    fr = fr,
)

/**
 * Returns the Value variant. A missing legalUrls, account, account.create or account.legalFooter
 * leaves the matching field null.
 */
fun Configuration.toUmRemoteConfiguration(): UmRemoteConfiguration.Value = UmRemoteConfiguration.Value(
    webViewUrls = legalUrls?.toUmWebViewUrls(),
    createAccountConfiguration = account?.create?.toUmCreateAccountConfiguration(),
    legalFooter = account?.legalFooter?.toUmLegalFooterConfiguration()
)

/**
 * zenvazoAccount is optional and may become null, whereas termsAndConditions and privacyPolicy are
 * always converted.
 */
fun LegalUrlsConfiguration.Value.toUmWebViewUrls(): UmWebViewUrlConfiguration = UmWebViewUrlConfiguration(
    zenvazoAccount = zenvazoAccount?.toUmLocalizedText(),
    termsAndConditions = termsAndConditions.toUmLocalizedText(),
    privacyPolicy = privacyPolicy.toUmLocalizedText(),
)
