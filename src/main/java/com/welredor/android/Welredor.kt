package com.welredor.android

import android.content.Context
import com.welredor.android.identify.db.model.AliasEntity
import com.welredor.android.internal.FunctionQueueSyntax
import com.welredor.android.internal.Sdk
import com.welredor.android.logging.Logger
import com.welredor.android.metrics.ApiFunction
import com.welredor.android.metrics.MetricTracker
import java.util.UUID
import kotlinx.coroutines.launch

/**
 * The SDK as an app holds it: made for a project with its API key, it starts at once. Events and
 * identities given before it runs wait in its queue; the segments, activations and ids read what
 * it has so far (empty before it runs).
 *
 * Its servers are under the content.server.url setting (the start's content server), at
 * /welredor/api/ and /welredor/cdn/; without it, on localhost.
 */
class Welredor internal constructor(private val sdk: Sdk) : WelredorSdk, FunctionQueueSyntax by sdk {

    constructor(context: Context, projectId: UUID, apiKey: UUID) : this(
        Sdk(context.applicationContext ?: context, projectId.toString(), apiKey.toString(), serverUrl("api"), serverUrl("cdn"))
            .also { it.start() }
    )

    internal val metricTracker: MetricTracker get() = sdk.metricTracker

    internal val clientContextProvider get() = sdk.clientContextProvider

    /** Read by the functions the queue runs, once the SDK runs. */
    internal val eventTrackerImpl: EventTrackerImpl get() = sdk.runningDependencies.get().eventTrackerImpl

    /** The segments (query ids) the user is in. */
    val currentSegments: List<String> get() = sdk.running?.currentSegments() ?: emptyList()

    override val currentActivations: Map<String, List<String>>
        get() = sdk.running?.currentActivations() ?: emptyMap()

    fun eventTracker(): EventTracker = EventTrackerDelegate(this)

    /** Each alias replaces the user's alias with the same tag; the server then names the user. */
    fun setIdentity(aliases: List<Alias>) = queueFunction { dependencies ->
        dependencies.db.aliasDao().insertAliases(aliases.map { AliasEntity(tag = it.tag, name = it.identity) })
    }

    /** Stops the SDK and deletes what it kept; one of the two is called when done. */
    fun clearPersistentData(onSuccess: () -> Unit, onError: (Throwable) -> Unit) =
        sdk.clearPersistentData(onSuccess, onError)

    override fun currentUserId(): String = sdk.fetchingUserIdProviderImpl.userId()

    override fun workspaceId(): String = sdk.workspaceId

    override fun viewId(): String? = sdk.clientContextProvider.viewId()

    override fun sessionId(): String? = sdk.running?.sessionIdProvider?.sessionId()

    override fun logger(): Logger = sdk.logger

    override fun recordGamTargeting(segments: List<String>) {
        sdk.sdkScope.launch { sdk.debugActionRecorder.onAdRequestTargeted(GAM, segments) }
    }

    override fun <T> trackApiCall(function: ApiFunction, block: () -> T): T = metricTracker.trackApiCall(function, block)

    private companion object {
        const val GAM = "gam"
        const val SERVER_URL_SETTING = "content.server.url"

        fun serverUrl(path: String): String =
            "${(System.getProperty(SERVER_URL_SETTING) ?: "http://localhost").trimEnd('/')}/welredor/$path/"
    }
}
