package org.koin.ksp.generated

import com.evtara.media.feed.di.FeedModule
import com.evtara.media.feed.factories.FeedCollectionItemFactory
import com.evtara.media.feed.factories.FeedCollectionItemFactoryImpl
import com.evtara.media.feed.factories.FeedErrorContentFactory
import com.evtara.media.feed.factories.FeedErrorContentFactoryImpl
import com.evtara.media.feed.factories.FeedItemContentFactory
import com.evtara.media.feed.factories.FeedItemContentFactoryImpl
import com.evtara.media.feed.factories.LinearFeedContentFactory
import com.evtara.media.feed.factories.LinearFeedContentFactoryImpl
import com.evtara.media.feed.factories.PageFeedContentFactory
import com.evtara.media.feed.factories.PageFeedContentFactoryImpl
import com.evtara.media.feed.paging.LinearFeedPagingSource
import com.evtara.media.feed.repository.FeedConfigurationRepository
import com.evtara.media.feed.repository.FeedConfigurationRepositoryImpl
import com.evtara.media.feed.usecase.FeedErrorUseCase
import com.evtara.media.feed.usecase.FeedErrorUseCaseImpl
import com.evtara.media.feed.usecase.FetchArcxpLinearFeedUseCase
import com.evtara.media.feed.usecase.FetchArcxpLinearFeedUseCaseImpl
import com.evtara.media.feed.usecase.FetchFeedUseCase
import com.evtara.media.feed.usecase.FetchFeedUseCaseImpl
import com.evtara.media.feed.usecase.FetchPageFeedUseCase
import com.evtara.media.feed.usecase.FetchPageFeedUseCaseImpl
import com.evtara.media.feed.usecase.FetchShowsUseCase
import com.evtara.media.feed.usecase.FetchShowsUseCaseImpl
import com.evtara.media.feed.usecase.LinearFeedAdInsertionUseCase
import com.evtara.media.feed.usecase.LinearFeedAdInsertionUseCaseImpl
import com.evtara.media.feed.usecase.PageFeedContentDownloader
import com.evtara.media.feed.usecase.PageFeedContentDownloaderImpl
import com.evtara.media.feed.viewmodel.LinearFeedViewModel
import com.evtara.media.feed.viewmodel.LinearFeedViewModelImpl
import com.evtara.media.feed.viewmodel.PageFeedViewModel
import com.evtara.media.feed.viewmodel.PageFeedViewModelImpl
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The definitions found under com.evtara.media.feed (FeedModule's scan), one each as annotated, bound to
 * its interface; an @InjectedParam comes from the definition's parameters (getOrNull when nullable), a
 * parameter with a default value is not injected. Each read of this getter builds a fresh Module.
 */
val com_evtara_media_feed_di_FeedModule: Module
  get() = module {
    single<FeedConfigurationRepositoryImpl> { _ ->
      FeedConfigurationRepositoryImpl()
    } bind FeedConfigurationRepository::class
    single<FeedErrorUseCaseImpl> { _ ->
      FeedErrorUseCaseImpl(get())
    } bind FeedErrorUseCase::class
    factory<FeedCollectionItemFactoryImpl> { _ ->
      FeedCollectionItemFactoryImpl(get(), get(), get())
    } bind FeedCollectionItemFactory::class
    factory<FeedErrorContentFactoryImpl> { _ ->
      FeedErrorContentFactoryImpl(get(), get())
    } bind FeedErrorContentFactory::class
    factory<FeedItemContentFactoryImpl> { params ->
      FeedItemContentFactoryImpl(get(), get(), get(), params.get())
    } bind FeedItemContentFactory::class
    single<FetchFeedUseCaseImpl> { _ ->
      FetchFeedUseCaseImpl(get(), get(), get(), get(), get(), get(), get())
    } bind FetchFeedUseCase::class
    single<FetchPageFeedUseCaseImpl> { _ ->
      FetchPageFeedUseCaseImpl(get(), get(), get(), get(), get())
    } bind FetchPageFeedUseCase::class
    single<FetchShowsUseCaseImpl> { _ ->
      FetchShowsUseCaseImpl(get(), get())
    } bind FetchShowsUseCase::class
    single<PageFeedContentDownloaderImpl> { _ ->
      PageFeedContentDownloaderImpl(get())
    } bind PageFeedContentDownloader::class
    factory<LinearFeedContentFactoryImpl> { params ->
      LinearFeedContentFactoryImpl(get(), params.get(), params.get(), params.get())
    } bind LinearFeedContentFactory::class
    factory<PageFeedContentFactoryImpl> { params ->
      PageFeedContentFactoryImpl(get(), get(), get(), get(), get(), get(), params.getOrNull(), params.get())
    } bind PageFeedContentFactory::class
    factory<LinearFeedPagingSource> { params ->
      LinearFeedPagingSource(get(), params.get())
    }
    single<FetchArcxpLinearFeedUseCaseImpl> { _ ->
      FetchArcxpLinearFeedUseCaseImpl()
    } bind FetchArcxpLinearFeedUseCase::class
    single<LinearFeedAdInsertionUseCaseImpl> { _ ->
      LinearFeedAdInsertionUseCaseImpl()
    } bind LinearFeedAdInsertionUseCase::class
    factory<LinearFeedViewModelImpl> { params ->
      LinearFeedViewModelImpl(params.get(), params.get(), get(), get())
    } bind LinearFeedViewModel::class
    factory<PageFeedViewModelImpl> { params ->
      PageFeedViewModelImpl(params.get(), params.get(), params.getOrNull(), get())
    } bind PageFeedViewModel::class
  }

val FeedModule.module: Module
  get() = com_evtara_media_feed_di_FeedModule
