package org.koin.ksp.generated

import com.evtara.media.feed.di.FeedModule
import com.evtara.media.feed.factories.FeedCollectionItemFactory
import com.evtara.media.feed.factories.FeedCollectionItemFactoryImpl
import com.evtara.media.feed.factories.FeedErrorContentFactory
import com.evtara.media.feed.factories.FeedErrorContentFactoryImpl
import com.evtara.media.feed.factories.FeedItemContentFactory
import com.evtara.media.feed.factories.FeedItemContentFactoryImpl
import com.evtara.media.feed.repository.FeedConfigurationRepository
import com.evtara.media.feed.repository.FeedConfigurationRepositoryImpl
import com.evtara.media.feed.usecase.FeedErrorUseCase
import com.evtara.media.feed.usecase.FeedErrorUseCaseImpl
import com.evtara.media.feed.usecase.FetchFeedUseCase
import com.evtara.media.feed.usecase.FetchFeedUseCaseImpl
import com.evtara.media.feed.usecase.FetchPageFeedUseCase
import com.evtara.media.feed.usecase.FetchPageFeedUseCaseImpl
import com.evtara.media.feed.usecase.FetchShowsUseCase
import com.evtara.media.feed.usecase.FetchShowsUseCaseImpl
import com.evtara.media.feed.usecase.PageFeedContentDownloader
import com.evtara.media.feed.usecase.PageFeedContentDownloaderImpl
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The definitions found under com.evtara.media.feed (FeedModule's scan), one each as annotated, bound to
 * its interface. Each read of this getter builds a fresh Module. The feed's view models and the page and
 * linear content factories are left out while they are not in the build.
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
  }

val FeedModule.module: Module
  get() = com_evtara_media_feed_di_FeedModule
