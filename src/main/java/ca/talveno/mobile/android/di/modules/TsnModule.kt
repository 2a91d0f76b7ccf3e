/*
 * Turns the SDK's ServiceLocator, taken from the App, into injectable bindings, and builds the
 * app's own article and video services and use cases on top of them. Most providers just read one
 * property of the locator. ServiceLocator, EnvironmentRepository, VideosService and
 * AndroidAnalyticsProviders are @Singleton, so the @Singleton ApplicationComponent creates each of
 * them once; every other provider here runs again on each injection. Dependencies flow from
 * Context to ServiceLocator to EnvironmentRepository to SportsEnvironment, whose capiBaseUrl and
 * appDebugLogs feed the Retrofit services.
 */
package ca.talveno.mobile.android.di.modules

import android.content.Context

import ca.talveno.mobile.android.analytics.AndroidAnalyticsProviders
import ca.talveno.mobile.android.analytics.AndroidWelredorAnalyticsProvider
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.utility.RetrofitFactory
import ca.talveno.mobile.android.data.api.article.ArticleService
import ca.talveno.mobile.android.data.api.video.VideosService
import ca.talveno.mobile.android.data.article.repository.RemoteArticleRepository
import ca.talveno.mobile.android.domain.article.repository.ArticleRepository
import ca.talveno.mobile.android.domain.video.authentication.interractor.VideoAuthenticationUseCase

import com.evtara.media.sdk.environment.SportsEnvironment
import com.evtara.media.sdk.factories.ServiceLocator
import com.evtara.media.sdk.repository.ConfigurationRepository
import com.evtara.media.sdk.repository.EnvironmentRepository
import com.evtara.media.sdk.repository.NestedCollectionRepository
import com.evtara.media.sdk.usecase.GetCommentsCountUseCase
import com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase
import com.evtara.media.sdk.usecase.UserPreferencesUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

/**
 * Provides broad dependencies for this application from the SDK
 */
@Module
class TsnModule {
    /**
     * Unscoped, so every injection reads currentEnvironment from the repository again; an object
     * that already received a SportsEnvironment, or a Retrofit service built from one, keeps the
     * instance it was given.
     */
    @Provides
    fun currentEnvironment(environmentRepository: EnvironmentRepository): SportsEnvironment =
        environmentRepository.currentEnvironment

    @Provides
    fun provideConfigurationRepository(serviceLocator: ServiceLocator): ConfigurationRepository =
        serviceLocator.configurationRepository

    /**
     * Scoped, so every SportsEnvironment lookup goes through one repository instance for the life
     * of the component.
     */
    @Provides
    @Singleton
    fun provideEnvironmentRepository(serviceLocator: ServiceLocator): EnvironmentRepository =
        serviceLocator.environmentRepository

    @Provides
    fun provideGetCommentsCountUseCase(serviceLocator: ServiceLocator): GetCommentsCountUseCase =
        serviceLocator.getCommentsCountUseCase

    /**
     * The method name says content, but the bound type is NestedCollectionRepository; Dagger keys
     * the binding on that return type only.
     */
    @Provides
    fun provideNestedContentRepository(serviceLocator: ServiceLocator): NestedCollectionRepository =
        serviceLocator.nestedCollectionRepository

    @Provides
    fun providePlaybackAuthenticationUseCase(serviceLocator: ServiceLocator): PlaybackAuthenticationUseCase =
        serviceLocator.playbackAuthenticationUseCase

    /**
     * The injected Context must be the App itself, because any other Context makes the cast throw
     * ClassCastException. Being scoped, the locator is read from the App once and then reused by
     * every provider in this module.
     */
    @Provides
    @Singleton
    fun provideServiceLocator(context: Context): ServiceLocator =
        (context as App).serviceLocator

    /**
     * The article screen's content service. Each article is asked for at its absolute url (the
     * configuration's content template), so the content API's base url is only Retrofit's base.
     */
    @Provides
    fun providesArticleService(sportsEnvironment: SportsEnvironment): ArticleService =
        RetrofitFactory.newGsonInstance(sportsEnvironment.capiBaseUrl, sportsEnvironment.appDebugLogs, ArticleService::class.java)

    /**
     * Unscoped: each injection reads the App's current configuration for the content template.
     */
    @Provides
    fun providesArticleRepository(context: Context, articleService: ArticleService): ArticleRepository =
        RemoteArticleRepository(articleService, (context as App).configuration)

    /**
     * The CAPI content service (a video by its Axis id), on the environment's CAPI base url.
     */
    @Provides
    @Singleton
    fun providesVideoService(sportsEnvironment: SportsEnvironment): VideosService =
        RetrofitFactory.newGsonInstance(sportsEnvironment.capiBaseUrl, sportsEnvironment.appDebugLogs, VideosService::class.java)

    /**
     * Wraps the SDK's playback authentication use case in the app's own
     * VideoAuthenticationUseCase, and a new wrapper is built on each injection.
     */
    @Provides
    fun provideVideoAuthenticationUseCase(playbackAuthenticationUseCase: PlaybackAuthenticationUseCase): VideoAuthenticationUseCase =
        VideoAuthenticationUseCase(playbackAuthenticationUseCase)

    @Provides
    fun provideUserPreferenceUseCase(serviceLocator: ServiceLocator): UserPreferencesUseCase =
        serviceLocator.userPreferencesUseCase

    @Provides
    fun providesAnalyticsUseCase(
        serviceLocator: ServiceLocator,
    ): AnalyticsUseCase {
        return serviceLocator.analyticsUseCase
    }

    /**
     * Built once from the injected Context and then shared by every consumer in the component.
     */
    @Provides
    @Singleton
    fun providesAndroidAnalyticsProviders(context: Context): AndroidAnalyticsProviders {
        return AndroidAnalyticsProviders(context)
    }

    @Provides
    fun providesWelredorAnalyticsProvider(
        serviceLocator: ServiceLocator,
    ): AndroidWelredorAnalyticsProvider {
        // The cast requires the SDK's provider to be an AndroidWelredorAnalyticsProvider at
        // runtime; if it is any other type, the cast throws ClassCastException.
        return serviceLocator.welredorAnalyticsProvider as AndroidWelredorAnalyticsProvider
    }

}
