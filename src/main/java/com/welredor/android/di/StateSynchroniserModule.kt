/*
 * Supplies the state synchroniser's two persisted repositories and binds its current and legacy
 * synchroniser interfaces to their implementations. Both repositories come from RepositoryKey
 * entries applied to the shared "repositoryAdapterFactory", and each is a singleton under its own
 * name.
 */
package com.welredor.android.di

import com.newrelic.agent.android.instrumentation.Instrumented
import com.welredor.android.common.NamedRepositoryAdapter
import com.welredor.android.common.RepositoryAdapterFactory
import com.welredor.android.common.RepositoryKey
import com.welredor.android.state.LegacyStateSynchroniser
import com.welredor.android.state.LegacyStateSynchroniserImpl
import com.welredor.android.state.PersistedState
import com.welredor.android.state.StateSynchroniser
import com.welredor.android.state.StateSynchroniserImpl
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

@Module
@Instrumented
internal object StateSynchroniserModule {

    /**
     * Stores PersistedState values; the singleton scope means every consumer of this name reads
     * and writes through one adapter.
     */
    @Provides
    @Named("lastSentStateRepository")
    @Singleton
    internal fun provideLastSentStateRepository(
        @Named("repositoryAdapterFactory") factory: RepositoryAdapterFactory
    ): NamedRepositoryAdapter<PersistedState> = RepositoryKey.LastSentState.repository(factory)

    /**
     * Built from the MigratedLegacyQueryStates key and holding string pairs; injection sites use
     * the "migratedLegacyStateRepository" name, not the method name.
     */
    @Provides
    @Named("migratedLegacyStateRepository")
    @Singleton
    internal fun provideMigratedStateRepositoryRepository(
        @Named("repositoryAdapterFactory") factory: RepositoryAdapterFactory
    ): NamedRepositoryAdapter<Pair<String, String>> = RepositoryKey.MigratedLegacyQueryStates.repository(factory)

    @Module
    @Instrumented
    abstract class Bindings {

        // Each @Binds maps an interface to its implementation without extra code, so Dagger must
        // itself know how to construct the implementation class.
        @Singleton
        @Binds
        internal abstract fun bindStateSynchroniser(
            impl: StateSynchroniserImpl
        ): StateSynchroniser

        @Singleton
        @Binds
        internal abstract fun bindLegacyStateSynchroniser(
            impl: LegacyStateSynchroniserImpl
        ): LegacyStateSynchroniser
    }
}
