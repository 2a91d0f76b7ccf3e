package org.koin.ksp.generated

import com.evtara.media.feed.di.FeedModule
import com.evtara.media.feed.repository.FeedConfigurationRepository
import com.evtara.media.feed.repository.FeedConfigurationRepositoryImpl
import com.evtara.media.feed.usecase.FeedErrorUseCase
import com.evtara.media.feed.usecase.FeedErrorUseCaseImpl
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The definitions found under com.evtara.media.feed (FeedModule's scan), one single each, bound to
 * its interface. Each read of this getter builds a fresh Module. The feed's use cases, factories and
 * view models are left out while they are not in the build.
 */
val com_evtara_media_feed_di_FeedModule: Module
  get() = module {
    single<FeedConfigurationRepositoryImpl> { _ ->
      FeedConfigurationRepositoryImpl()
    } bind FeedConfigurationRepository::class
    single<FeedErrorUseCaseImpl> { _ ->
      FeedErrorUseCaseImpl(get())
    } bind FeedErrorUseCase::class
  }

val FeedModule.module: Module
  get() = com_evtara_media_feed_di_FeedModule
