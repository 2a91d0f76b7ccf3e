/*
 * Supplies the Dagger bindings for error reporting. A singleton script provider qualified
 * "errorScriptProvider" forwards to the "default" provider. Error recorder, reporter and user-id
 * interfaces are bound to their implementations. The outer module holds the @Provides method and
 * needs a Context to be built, while the nested abstract Bindings module holds the @Binds methods.
 * Every binding is @Singleton, so one instance of each is shared per component.
 */
package com.welredor.android.di

import android.content.Context

import com.welredor.android.engine.ScriptProvider
import com.welredor.android.errorreporting.ErrorReporter
import com.welredor.android.identify.FetchingUserIdProviderImpl
import com.welredor.android.identify.UserIdProvider
import com.welredor.android.identify.UserIdProviderImpl
import com.welredor.android.identify.UserIdStorage
import com.welredor.android.internal.errorreporting.ErrorRecorder
import com.welredor.android.internal.errorreporting.ErrorRecorderImpl
import com.welredor.android.internal.errorreporting.ErrorReporterImpl

import dagger.Binds
import dagger.Module
import dagger.Provides

import io.reactivex.Observable

import javax.inject.Named
import javax.inject.Singleton

/**
 * Because this module has a constructor parameter, Dagger cannot create it and an instance must be
 * passed in when the component is built.
 */
@Module
internal class ErrorReporterModule(val context: Context) {

    // Wraps the default script provider in a separate instance used for error reporting.
    @Provides
    @Singleton
    @Named("errorScriptProvider")
    internal fun provideScriptProvider(@Named("default") scriptProvider: ScriptProvider): ScriptProvider = object : ScriptProvider {
        // Delegates on every call, so this wrapper keeps no script of its own.
        override fun getScript(): Observable<String> {
            return scriptProvider.getScript()
        }
    }

    @Module
    abstract class Bindings {
        @Binds
        @Singleton
        internal abstract fun provideErrorRecorder(imp: ErrorRecorderImpl): ErrorRecorder

        @Binds
        @Singleton
        internal abstract fun provideUserIdProvider(imp: UserIdProviderImpl): UserIdProvider

        @Binds
        @Singleton
        internal abstract fun provideUserIdStorage(imp: FetchingUserIdProviderImpl): UserIdStorage

        @Binds
        @Singleton
        internal abstract fun provideErrorReporter(imp: ErrorReporterImpl): ErrorReporter
    }
}
