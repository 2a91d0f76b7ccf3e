/*
 * Dagger module that supplies named coroutine scopes and the IO dispatcher. The SupervisorJob of
 * sdkScope is exposed as the parent job. Each childScope request gets a new SupervisorJob attached
 * to that parent. Cancelling sdkScope therefore cancels every child scope, while a failing child
 * does not cancel its siblings.
 */
package com.welredor.android.di

import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.job

@Module
internal object CoroutinesModule {

    @Singleton
    @Provides
    @Named("sdkScope")
    internal fun provideParentCoroutineScope(): CoroutineScope {
        // Unconfined starts work on the calling thread and continues on whichever thread resumes
        // it after suspension.
        return CoroutineScope(Dispatchers.Unconfined + SupervisorJob())
    }

    @Singleton
    @Provides
    @Named("background")
    internal fun provideBackgroundCoroutineScope(): CoroutineScope {
        // No Job is given, so CoroutineScope adds a plain Job. One failing child cancels this
        // whole scope.
        return CoroutineScope(Dispatchers.Default)
    }

    @Provides
    @Named("io")
    @Singleton
    internal fun provideIoCoroutineScope(): CoroutineScope {
        return CoroutineScope(Dispatchers.IO)
    }

    @Provides
    @Named("io")
    @Singleton
    internal fun provideIoDispatcher(): CoroutineDispatcher {
        return Dispatchers.IO
    }

    @Singleton
    @Provides
    @Named("parentJob")
    internal fun provideJob(@Named("sdkScope") scope: CoroutineScope): Job {
        return scope.coroutineContext.job
    }

    /**
     * This provider is unscoped, so each injection creates a separate child scope tied to the same
     * parent.
     */
    @Provides
    @Named("childScope")
    internal fun provideMainCoroutineScope(@Named("parentJob") parentJob: Job): CoroutineScope {
        return CoroutineScope(SupervisorJob(parentJob))
    }
}
