/*
 * Holds the process-wide SdkComponent. buildComponent creates a Dagger component from the given
 * context, URLs, key and workspace data, then stores and returns it. getComponent returns null
 * until buildComponent has run. After that it returns the component from the latest call, because
 * each call replaces the stored one.
 */
package com.welredor.android.di

import android.content.Context
import com.welredor.android.debug.DebugAction
import com.welredor.android.engine.EngineTracker
import kotlinx.coroutines.flow.FlowCollector

internal object DependencyInjector {

    private var component: SdkComponent? = null

    internal fun buildComponent(
        context: Context,
        baseUrl: String,
        cdnBaseUrl: String,
        apiKey: String,
        debugActionCollector: FlowCollector<List<DebugAction>>? = null,
        workspaceId: String,
        engineTracker: EngineTracker?,
        enableMetricDateTime: Boolean,
    ): SdkComponent? {
        // A non-null collector passed to ActionRecorderModule switches on queueing debug actions.
        // workspaceId is passed to both SdkModule and NetworkModule.
        component = DaggerSdkComponent
            .builder()
            .sdkModule(
                SdkModule(
                    context = context,
                    engineTracker = engineTracker,
                    enableMetricDateTime = enableMetricDateTime,
                    workspaceId = workspaceId,
                )
            )
            .actionRecorderModule(ActionRecorderModule(debugActionCollector))
            .networkModule(
                NetworkModule(
                    baseUrl = baseUrl,
                    cdnBaseUrl = cdnBaseUrl,
                    apiKey = apiKey,
                    workspaceId = workspaceId,
                )
            )
            .errorReporterModule(ErrorReporterModule(context))
            .build()

        return component
    }

    internal fun getComponent(): SdkComponent? {
        return component
    }
}
