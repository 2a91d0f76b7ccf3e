package org.koin.ksp.generated

import com.evtara.media.articles.di.ArticleModule
import com.evtara.media.articles.factories.AcVMDViewModelFactory
import com.evtara.media.articles.factories.AcVMDViewModelFactoryImpl
import com.evtara.media.articles.graphql.AcArticlesApi
import com.evtara.media.articles.repository.AcArticlesRepository
import com.evtara.media.articles.repository.AcBookmarkStatusRepository
import com.evtara.media.articles.repository.AcConfigurationRepository
import com.evtara.media.articles.repository.AcOEmbedRepository
import com.evtara.media.articles.repository.AcUserPreferencesRepository
import com.evtara.media.articles.repository.impl.AcArticlesRepositoryImpl
import com.evtara.media.articles.repository.impl.AcBookmarkStatusRepositoryImpl
import com.evtara.media.articles.repository.impl.AcConfigurationRepositoryImpl
import com.evtara.media.articles.repository.impl.AcOEmbedRepositoryImpl
import com.evtara.media.articles.repository.impl.AcUserPreferencesRepositoryImpl
import com.evtara.media.articles.usecase.AcBookmarkUseCase
import com.evtara.media.articles.usecase.AcBookmarkUseCaseImpl
import com.evtara.media.articles.usecase.AcCssEmbedUseCase
import com.evtara.media.articles.usecase.AcCssEmbedUseCaseImpl
import com.evtara.media.articles.usecase.AcDeepLinkUseCase
import com.evtara.media.articles.usecase.AcDeepLinkUseCaseImpl
import com.evtara.media.articles.usecase.AcFontSizeUseCase
import com.evtara.media.articles.usecase.AcFontSizeUseCaseImpl
import com.evtara.media.articles.usecase.AcHtmlEmbedUseCase
import com.evtara.media.articles.usecase.AcHtmlEmbedUseCaseImpl
import com.evtara.media.articles.usecase.AcSwipeNavigationTutorialUseCase
import com.evtara.media.articles.usecase.AcSwipeNavigationTutorialUseCaseImpl
import com.evtara.media.articles.usecase.AcUrlEmbedUseCase
import com.evtara.media.articles.usecase.AcUrlEmbedUseCaseImpl
import com.evtara.media.articles.viewmodel.gallery.AcGalleryPageContentFactory
import com.evtara.media.articles.viewmodel.gallery.AcGalleryPageViewModel
import com.evtara.media.articles.viewmodel.gallery.AcGalleryPageViewModelImpl
import com.evtara.media.articles.viewmodel.gallery.fullscreen.AcGalleryFullscreenViewModel
import com.evtara.media.articles.viewmodel.gallery.fullscreen.AcGalleryFullscreenViewModelImpl
import com.evtara.media.articles.viewmodel.main.AcMainNavigationListener
import com.evtara.media.articles.viewmodel.main.AcMainViewModelController
import com.dralanor.trikot.viewmodels.declarative.controller.VMDViewModelController
import org.koin.core.component.KoinComponent
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * ArticleModule's definitions (those of KoinMeta_ea70d54c), each bound to its interface, a @Factory
 * as a factory. Each read of this getter builds a fresh Module.
 */
val com_evtara_media_articles_di_ArticleModule: Module
  get() = module {
    single<AcArticlesApi> { _ ->
      AcArticlesApi(get())
    }
    single<AcArticlesRepositoryImpl> { _ ->
      AcArticlesRepositoryImpl(get(), get(named("BRAND_API_CODE")))
    } bind AcArticlesRepository::class
    single<AcBookmarkStatusRepositoryImpl> { _ ->
      AcBookmarkStatusRepositoryImpl(get())
    } bind AcBookmarkStatusRepository::class
    single<AcConfigurationRepositoryImpl> { _ ->
      AcConfigurationRepositoryImpl()
    } bind AcConfigurationRepository::class
    single<AcOEmbedRepositoryImpl> { _ ->
      AcOEmbedRepositoryImpl(get(), get(named("OEMBED_DATA_SOURCE")))
    } bind AcOEmbedRepository::class
    single<AcUserPreferencesRepositoryImpl> { _ ->
      AcUserPreferencesRepositoryImpl(get())
    } bind AcUserPreferencesRepository::class
    factory<AcBookmarkUseCaseImpl> { _ ->
      AcBookmarkUseCaseImpl(get(), get(named("ANALYTICS_RECEIVER")))
    } bind AcBookmarkUseCase::class
    single<AcCssEmbedUseCaseImpl> { _ ->
      AcCssEmbedUseCaseImpl(get())
    } bind AcCssEmbedUseCase::class
    single<AcDeepLinkUseCaseImpl> { _ ->
      AcDeepLinkUseCaseImpl(get())
    } bind AcDeepLinkUseCase::class
    single<AcFontSizeUseCaseImpl> { _ ->
      AcFontSizeUseCaseImpl(get())
    } bind AcFontSizeUseCase::class
    single<AcHtmlEmbedUseCaseImpl> { _ ->
      AcHtmlEmbedUseCaseImpl(get(), get())
    } bind AcHtmlEmbedUseCase::class
    factory<AcSwipeNavigationTutorialUseCaseImpl> { _ ->
      AcSwipeNavigationTutorialUseCaseImpl(get(), get())
    } bind AcSwipeNavigationTutorialUseCase::class
    single<AcUrlEmbedUseCaseImpl> { _ ->
      AcUrlEmbedUseCaseImpl(get(), get())
    } bind AcUrlEmbedUseCase::class
    single<AcVMDViewModelFactoryImpl> { _ ->
      AcVMDViewModelFactoryImpl(
        get(), get(), get(named("LONG_DATE_FORMAT")), get(), get(), get(), get(), get(), get(), get(), get(),
        get(named("ANALYTICS_RECEIVER")), get(), get(named("ON_ARTICLE_VIDEO_STARTED")), get(), get(named("AC_BRAND")), get(), get(),
      )
    } bind AcVMDViewModelFactory::class
    factory<AcMainViewModelController> { params ->
      AcMainViewModelController(
        params.get(), params.getOrNull(), get(), get(), get(named("BLOCKED_SHARING_PROVIDERS")), get(named("ANALYTICS_RECEIVER")),
      )
    } binds arrayOf(VMDViewModelController::class, AcMainNavigationListener::class)
    factory<AcGalleryPageContentFactory> { params ->
      AcGalleryPageContentFactory(get(), get(), get(named("LONG_DATE_FORMAT")), params.get())
    }
    factory<AcGalleryPageViewModelImpl> { params ->
      AcGalleryPageViewModelImpl(get(), get(), get(), get(named("ANALYTICS_RECEIVER")), params.get(), params.get(), params.getOrNull())
    } binds arrayOf(AcGalleryPageViewModel::class, KoinComponent::class)
    factory<AcGalleryFullscreenViewModelImpl> { params ->
      AcGalleryFullscreenViewModelImpl(params.get(), params.getOrNull(), get())
    } bind AcGalleryFullscreenViewModel::class
  }

val ArticleModule.module: Module
  get() = com_evtara_media_articles_di_ArticleModule
