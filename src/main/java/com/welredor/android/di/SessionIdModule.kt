/*
 * Provides the session id and last activity timestamp repositories, each built from the shared
 * "repositoryAdapterFactory" so they use the same underlying storage adapter as the other
 * repositories. Being an object, its provider methods need no module instance. Its nested Bindings
 * module exposes SessionIdProviderImpl both as SessionIdProvider and as SessionActivityTracker.
 */
package com.welredor.android.di

import androidx.compose.runtime.internal.StabilityInferred
import com.newrelic.agent.android.instrumentation.Instrumented
import com.welredor.android.common.RepositoryAdapterFactory
import com.welredor.android.common.RepositoryKey
import com.welredor.android.event.SessionActivityTracker
import com.welredor.android.event.SessionIdProvider
import com.welredor.android.event.SessionIdProviderImpl
import dagger.Binds
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

@dagger.Module
@StabilityInferred(parameters = 1)
@Instrumented
internal object SessionIdModule {

    @Provides
    @Singleton
    @Named("sessionIdRepository")
    internal fun provideSessionIdRepository(@Named("repositoryAdapterFactory") factory: RepositoryAdapterFactory) =
        RepositoryKey.SessionId.repository(factory)

    @Provides
    @Singleton
    @Named("lastActivityTimestampRepository")
    internal fun provideLastActivityTimestampRepositoryRepository(@Named("repositoryAdapterFactory") factory: RepositoryAdapterFactory) =
        RepositoryKey.LastActivityTimestamp.repository(factory)

    @dagger.Module
    @StabilityInferred(parameters = 1)
    @Instrumented
    internal abstract class Bindings {

        @Binds
        internal abstract fun provideSessionIdProvider(impl: SessionIdProviderImpl): SessionIdProvider

        // Same implementation as the SessionIdProvider binding; with no scope here, the two
        // interfaces share state only if SessionIdProviderImpl is scoped itself.
        @Binds
        internal abstract fun provideSessionActivityTracker(impl: SessionIdProviderImpl): SessionActivityTracker
    }
}
