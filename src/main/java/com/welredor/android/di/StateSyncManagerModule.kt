/*
 * Wires the state-sync engine into the dependency graph: named RxJava streams of event lists,
 * schedulers, persisted repositories, a network endpoint function and bindings from interfaces to
 * implementations. The repositories are built from RepositoryKey entries using one shared factory
 * qualified as "repositoryAdapterFactory". Several bindings share a type, so the @Named qualifier
 * is what tells them apart for consumers. Every provider and binding here is @Singleton, so each
 * is created once per component and the same instance reaches every injection site. Work handed to
 * the engine scheduler runs on one dedicated thread, while segment event work goes to the shared
 * IO pool.
 */
package com.welredor.android.di

import com.newrelic.agent.android.instrumentation.Instrumented
import com.welredor.android.common.NamedRepositoryAdapter
import com.welredor.android.common.RepositoryAdapterFactory
import com.welredor.android.common.RepositoryKey
import com.welredor.android.engine.EngineManager
import com.welredor.android.engine.ScriptProvider
import com.welredor.android.engine.ScriptProviderImpl
import com.welredor.android.engine.StateSyncEngine
import com.welredor.android.engine.StateSyncManager
import com.welredor.android.engine.api.ScriptApi
import com.welredor.android.engine.model.LookalikeData
import com.welredor.android.event.EventAggregator
import com.welredor.android.event.EventProcessor
import com.welredor.android.event.ProcessedEventHandler
import com.welredor.android.event.ProcessedEventHandlerImpl
import com.welredor.android.event.SegmentEventProcessor
import com.welredor.android.event.SegmentEventProcessorImpl
import com.welredor.android.event.db.model.EventEntity
import com.welredor.android.lookalike.LookalikeDataProvider
import com.welredor.android.lookalike.LookalikeDataProviderImpl
import com.welredor.android.network.NetworkErrorHandler
import com.welredor.android.rhinoengine.NativeStateSyncEngine
import com.welredor.queryengine.queries.QueryStates
import dagger.Binds
import dagger.Module
import dagger.Provides
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors
import javax.inject.Named
import javax.inject.Singleton

@Module
@Instrumented
internal object StateSyncManagerModule {

    /**
     * Exposes the aggregator's event stream; it has the same type as processedEvents, so without
     * the distinct names Dagger would report a duplicate binding.
     */
    @Provides
    @Named("eventSource")
    @Singleton
    internal fun provideEventSource(
        eventAggregator: EventAggregator
    ): Observable<List<EventEntity>> = eventAggregator.events

    /**
     * RxJava's IO scheduler, a growing pool meant for blocking work, shared under this name and
     * kept apart from the single engine thread.
     */
    @Provides
    @Named("segmentEventScheduler")
    @Singleton
    internal fun provideSegmentEventScheduler(): Scheduler = Schedulers.io()

    /**
     * Reads the processor's stream once; the singleton scope keeps handing out that same
     * Observable reference.
     */
    @Provides
    @Named("processedEvents")
    @Singleton
    internal fun provideProcessedEvents(
        eventProcessor: EventProcessor
    ): Observable<List<EventEntity>> = eventProcessor.processedEvents

    /**
     * The three repositories follow one pattern: a RepositoryKey entry turns the shared factory
     * into an adapter typed for what it stores, here plain strings.
     */
    @Provides
    @Named("stateSyncScriptRepository")
    @Singleton
    internal fun provideStateSyncScriptRepository(
        @Named("repositoryAdapterFactory") factory: RepositoryAdapterFactory
    ): NamedRepositoryAdapter<String> = RepositoryKey.StateSyncScript.repository(factory)

    @Provides
    @Named("internalQueryStatesRepository")
    @Singleton
    internal fun provideInternalQueryStatesRepository(
        @Named("repositoryAdapterFactory") factory: RepositoryAdapterFactory
    ): NamedRepositoryAdapter<Pair<String, QueryStates>> = RepositoryKey.InternalQueryStates.repository(factory)

    @Provides
    @Named("lookalikeDataRepository")
    @Singleton
    internal fun provideLookalikeDataRepository(
        @Named("repositoryAdapterFactory") factory: RepositoryAdapterFactory
    ): NamedRepositoryAdapter<LookalikeData> = RepositoryKey.LookalikeData.repository(factory)

    // Plain delegate of the script repository, bound under its own name
    @Provides
    @Named("lazySyncScriptRepository")
    @Singleton
    internal fun provideLazyRepository(
        @Named("stateSyncScriptRepository") repository: NamedRepositoryAdapter<String>
    ): NamedRepositoryAdapter<String> {
        // Kotlin class delegation forwards every interface member to the injected repository, so
        // reads and writes reach the same storage, yet consumers get a separate object identity.
        return object : NamedRepositoryAdapter<String> by repository {}
    }

    // Plain delegate of the default error handler, bound under its own name
    @Provides
    @Named("lazyNetworkErrorHandler")
    @Singleton
    internal fun provideLazyNetworkErrorHandler(
        @Named("default") networkErrorHandler: NetworkErrorHandler
    ): NetworkErrorHandler {
        // Same delegation pattern: calls go to the handler bound as "default", which gives a
        // second qualifier for the same behaviour.
        return object : NetworkErrorHandler by networkErrorHandler {}
    }

    /**
     * Unqualified, so any injection of a (String) -> Single<String> receives this bound reference;
     * each call invokes getNativeStateSyncJson on the one ScriptApi instance with the given
     * string.
     */
    @Provides
    @Singleton
    internal fun provideEndpoint(api: ScriptApi): (String) -> Single<String> =
        api::getNativeStateSyncJson

    // Single engine thread with a 64 KiB stack
    @Provides
    @Named("engineScheduler")
    @Singleton
    internal fun provideEngineScheduler(): Scheduler {
        // The factory lambda receives the executor's Runnable; only one thread serves the
        // executor, so engine tasks run one after another in submission order.
        val executor = Executors.newSingleThreadExecutor {
            // A null group places the thread in the creating thread's group; the last argument is
            // the requested stack size, 1024 * 64 = 65536 bytes, which the JVM treats as a hint.
            Thread(null, it, "Engine", 1024 * 64)
        }

        // Schedulers.from adapts the executor so RxJava operators such as subscribeOn and
        // observeOn can target the engine thread.
        return Schedulers.from(executor)
    }

    @Module
    @Instrumented
    abstract class Bindings {
        @Singleton
        @Binds
        internal abstract fun bindSegmentEventProcessor(impl: SegmentEventProcessorImpl): SegmentEventProcessor

        @Singleton
        @Binds
        internal abstract fun bindProcessedEventHandler(impl: ProcessedEventHandlerImpl): ProcessedEventHandler

        @Singleton
        @Binds
        internal abstract fun bindStateSyncEngine(impl: NativeStateSyncEngine): StateSyncEngine

        /**
         * Wherever EngineManager is requested, the singleton StateSyncManager is supplied.
         */
        @Singleton
        @Binds
        internal abstract fun bindStateSyncManager(impl: StateSyncManager): EngineManager

        @Singleton
        @Binds
        internal abstract fun bindLookalikeDataProvider(impl: LookalikeDataProviderImpl): LookalikeDataProvider

        @Singleton
        @Binds
        @Named("default")
        internal abstract fun bindScriptProvider(impl: ScriptProviderImpl): ScriptProvider
    }
}
