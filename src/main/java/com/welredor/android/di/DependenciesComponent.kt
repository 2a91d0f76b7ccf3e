/*
 * Dagger singleton component that assembles the state sync, metric tracker, session id, event
 * tracker, error reporter, third-party data and state synchroniser modules. Each module comes with
 * its Bindings class except MetricTrackerModule. The single entry point injects fields into a
 * RunningDependencies instance.
 */
package com.welredor.android.di

import com.welredor.android.internal.RunningDependencies
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        StateSyncManagerModule::class,
        StateSyncManagerModule.Bindings::class,
        MetricTrackerModule::class,
        SessionIdModule::class,
        SessionIdModule.Bindings::class,
        EventTrackerModule::class,
        EventTrackerModule.Bindings::class,
        ErrorReporterModule::class,
        ErrorReporterModule.Bindings::class,
        ThirdPartyDataModule::class,
        ThirdPartyDataModule.Bindings::class,
        StateSynchroniserModule::class,
        StateSynchroniserModule.Bindings::class
    ]
)

internal interface DependenciesComponent {
    fun inject(runningDependencies: RunningDependencies)
}
