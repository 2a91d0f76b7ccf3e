/*
 * Builds the Koin modules for the feed, registering the caller's bootstrap as a singleton beside a
 * generated module.
 */
package com.evtara.media.feed.di

import com.evtara.media.feed.bootstrap.FeedBootstrap
import org.koin.dsl.module
import org.koin.ksp.generated.FeedModuleGencom_bell_media_feed_diKt

fun getFeedModule(bootstrap: FeedBootstrap) = arrayOf(
    module { single { bootstrap } },
    feedModule
)

/**
 * Created once and reused by every getFeedModule call.
 */
val feedModule = FeedModuleGencom_bell_media_feed_diKt.getModule(FeedModule())
