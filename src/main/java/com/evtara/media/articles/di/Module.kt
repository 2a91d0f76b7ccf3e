package com.evtara.media.articles.di

import com.evtara.media.articles.analytics.AcAnalyticsReceiver
import com.evtara.media.articles.bootstrap.AcBootstrap
import com.evtara.media.articles.bootstrap.AcPlatform
import com.evtara.media.articles.configuration.AcBackendConfiguration
import com.evtara.media.articles.factories.AcBodyWidgetViewModelFactory
import com.evtara.media.articles.graphql.AcApolloClientProvider
import com.evtara.media.articles.model.AcOEmbedResponse
import com.evtara.media.articles.network.AcOEmbedApi
import com.evtara.media.articles.network.acHttpClient
import com.evtara.media.articles.network.acOEmbedJson
import com.evtara.media.articles.repository.AcStorageRepository
import com.evtara.media.articles.service.AcLocationService
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSource
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.http.ContentType
import io.ktor.serialization.kotlinx.json.json
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.ksp.generated.module

/**
 * The host's [AcBootstrap] values under the types and names the article classes inject them by,
 * next to the generated article definitions.
 */
fun getArticlesModule(bootstrap: AcBootstrap): Array<Module> = arrayOf(
    module {
        single<AcPlatform> { bootstrap.platform }
        single(named("AC_BRAND")) { bootstrap.brand }
        single(named("LONG_DATE_FORMAT")) { bootstrap.longDateFormat }
        single<AcAnalyticsReceiver>(named("ANALYTICS_RECEIVER")) { bootstrap.analyticsReceiver }
        single<AcBodyWidgetViewModelFactory> { bootstrap.bodyWidgetViewModelFactory }
        single<AcLocationService> { bootstrap.locationService }
        single<AcStorageRepository> { bootstrap.storageRepository }
        single(named("BLOCKED_SHARING_PROVIDERS")) { bootstrap.blockedSharingProviders }
        // Some oEmbed providers answer their JSON as text/html.
        single { AcOEmbedApi(acHttpClient { install(ContentNegotiation) { json(acOEmbedJson, ContentType.Any) } }) }
        single(named("OEMBED_DATA_SOURCE")) { ExpiringExecutableFlowDataSource<AcOEmbedResponse>() }
        // The GraphQL article API (AcArticlesApi): the host's brand code, and the address on the server that the
        // content.server.url setting names (the start's content server; localhost without it).
        single(named("BRAND_API_CODE")) { bootstrap.brandCode }
        single { AcBackendConfiguration("${(System.getProperty("content.server.url") ?: "http://localhost").trimEnd('/')}/graphql") }
        single { AcApolloClientProvider(get()) }
        bootstrap.onArticleVideoStarted?.let { onArticleVideoStarted ->
            single(named("ON_ARTICLE_VIDEO_STARTED")) { onArticleVideoStarted }
        }
    },
    ArticleModule().module,
)
