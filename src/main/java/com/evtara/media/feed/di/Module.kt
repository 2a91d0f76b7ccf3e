package com.evtara.media.feed.di

import com.evtara.media.feed.bootstrap.FeedBootstrap
import com.evtara.media.feed.permissions.FeedPermissionProvider
import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.ksp.generated.module

/**
 * Built once and shared by every getFeedModule result.
 */
private val feedModule = FeedModule().module

/**
 * Returns the Koin modules for the feed SDK.
 *
 * The [FeedPermissionProvider] of the given [FeedBootstrap] is registered as a singleton.
 */
fun getFeedModule(bootstrap: FeedBootstrap): Array<Module> = arrayOf(
    module {
        // Koin returns the bootstrap's existing provider instead of creating one.
        single<FeedPermissionProvider> { bootstrap.permissionProvider }
    },
    feedModule,
)
