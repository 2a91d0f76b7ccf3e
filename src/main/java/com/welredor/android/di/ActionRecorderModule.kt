/*
 * Dagger module that picks either a queueing or a no-op implementation for both the debug action
 * provider and the debug action recorder. Both choices depend on one named Boolean. That Boolean
 * is true when the fixed flavour string contains "overlay" or when a collector was passed in.
 * Provider wrappers mean only the chosen implementation is ever requested.
 */
package com.welredor.android.di

import com.welredor.android.debug.DebugAction
import com.welredor.android.debug.DebugActionProvider
import com.welredor.android.debug.DebugActionRecorder
import com.welredor.android.debug.NoOpDebugAction
import com.welredor.android.debug.QueueingDebugAction
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Provider
import javax.inject.Singleton
import kotlinx.coroutines.flow.FlowCollector

@Module
internal class ActionRecorderModule(private val debugActionCollector: FlowCollector<List<DebugAction>>?) {

    @Provides
    @Singleton
    internal fun provideActionProvider(
        queueingDebugAction: Provider<QueueingDebugAction>,
        noOpDebugAction: Provider<NoOpDebugAction>,
        @Named("shouldUseDebugActionType") useDebugActionType: Boolean
    ): DebugActionProvider {
        // Only the Provider on the taken branch is called, so the other implementation is never
        // requested here.
        return if (useDebugActionType) {
            queueingDebugAction.get()
        } else {
            noOpDebugAction.get()
        }
    }

    @Provides
    @Singleton
    internal fun provideActionRecorder(
        queueingDebugAction: Provider<QueueingDebugAction>,
        noOpDebugAction: Provider<NoOpDebugAction>,
        @Named("shouldUseDebugActionType") shouldUseDebugActionType: Boolean
    ): DebugActionRecorder {
        return if (shouldUseDebugActionType) {
            queueingDebugAction.get()
        } else {
            noOpDebugAction.get()
        }
    }

    @Provides
    @Named("isOverlayBuild")
    @Singleton
    internal fun provideIsOverlayBuild(): Boolean {
        // With the fixed string "productionNormal" the case-insensitive check finds no "overlay"
        // and returns false.
        return "productionNormal".contains("overlay", ignoreCase = true)
    }

    @Provides
    @Named("shouldUseDebugActionType")
    @Singleton
    internal fun provideShouldUseDebugActionType(
        @Named("isOverlayBuild") isOverlayBuild: Boolean
    ): Boolean {
        // For example, false for the overlay check plus a non-null collector gives true. False
        // plus null gives false, and the no-op implementation is chosen.
        return isOverlayBuild || debugActionCollector != null
    }
}
