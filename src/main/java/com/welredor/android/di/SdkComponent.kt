/*
 * Declares the singleton Dagger component that gathers every SDK module and fills in the injected
 * members of an Sdk instance. Modules with constructor arguments, such as NetworkModule, must be
 * supplied when the component is built.
 */
package com.welredor.android.di

import com.newrelic.agent.android.instrumentation.Instrumented
import com.welredor.android.internal.Sdk
import dagger.Component
import javax.inject.Singleton

@Instrumented
@Singleton
@Component(
    modules = [
        SdkModule::class,
        SdkModule.Bindings::class,
        CoroutinesModule::class,
        SdkModule.Bindings::class,
        DatabaseModule::class,
        NetworkModule::class,
        NetworkModule.Bindings::class,
        ConfigurationProviderModule::class,
        ConfigurationProviderModule.Bindings::class,
        ActionRecorderModule::class,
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
/**
 * Singleton-scoped bindings from all listed modules live exactly as long as one instance of this
 * component.
 */
interface SdkComponent {

    /**
     * Field injection: Dagger sets the Sdk's injected members on an object created elsewhere, so
     * those members stay unset until this is called.
     */
    fun inject(sdk: Sdk)
}
