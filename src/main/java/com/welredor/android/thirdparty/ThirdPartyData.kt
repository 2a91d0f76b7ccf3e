/*
 * Turns the user's stored aliases into partner audiences and records them. process() reads alias
 * lists from AliasDao, turns each new non-empty tag-to-name map into a provider request, and
 * handles requests one at a time on an IO thread. The provider reuses the stored answer when the
 * aliases are unchanged, and otherwise calls the audience matching API. Each result goes first to
 * a BehaviorSubject for observers, then to the tracker, which writes it as one client-side event.
 * Nothing runs until the Completable from process() is subscribed.
 */
package com.welredor.android.thirdparty

import com.welredor.android.EventType
import com.welredor.android.common.NamedRepositoryAdapter
import com.welredor.android.config.ConfigProvider
import com.welredor.android.context.ClientContextProvider
import com.welredor.android.errorreporting.ErrorReporter
import com.welredor.android.event.SessionIdProvider
import com.welredor.android.event.db.EventDao
import com.welredor.android.event.db.model.EventEntity
import com.welredor.android.identify.UserIdProvider
import com.welredor.android.identify.db.AliasDao
import com.welredor.android.network.NetworkErrorHandler
import com.welredor.android.thirdparty.api.AudienceMatchingApi
import com.welredor.android.thirdparty.api.model.AudienceMatchingRequestBody
import com.welredor.android.thirdparty.api.model.Identity
import com.welredor.android.toJsonObject
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.Date
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

/**
 * The audiences that partners place the user in, by partner, found from the user's aliases.
 */
internal interface ThirdPartyDataProvider {
    fun audiences(aliases: Map<String, String>): Single<Map<String, List<String>>>
}

internal interface ThirdPartyDataTracker {
    fun trackThirdPartyData(audiences: Map<String, List<String>>)
}

/**
 * Adds no members to ThirdPartyDataTracker.
 */
internal interface ThirdPartyDataEventProcessor : ThirdPartyDataTracker

internal interface ThirdPartyDataProcessor {
    /**
     * Runs only while subscribed, and is the only source of values for thirdPartyDataObservable().
     */
    fun process(): Completable
    fun thirdPartyDataObservable(): Observable<Map<String, List<String>>>
}

/**
 * Asks audience matching for the aliases' audiences; the last answer is kept with the aliases it
 * was for, and is used again while they don't change or the server can't be reached.
 */
@Singleton
internal class ThirdPartyDataProviderImpl @Inject constructor(
    private val audienceMatchingApi: AudienceMatchingApi,
    @Suppress("unused") private val sessionIdProvider: SessionIdProvider,
    @Named("thirdPartyDataThirdPartyDataRepository")
    private val repository: NamedRepositoryAdapter<Pair<Map<String, String>, Map<String, List<String>>>>,
    @Named("default") private val networkErrorHandler: NetworkErrorHandler,
    private val userIdProvider: UserIdProvider,
) : ThirdPartyDataProvider {
    override fun audiences(aliases: Map<String, String>): Single<Map<String, List<String>>> {
        val stored = repository.get()
        // Map equality compares contents, so {a=1, b=2} matches a stored {b=2, a=1} and skips the
        // network. The stored pair is read when audiences() is called, not when the Single is
        // subscribed.
        if (stored != null && stored.first == aliases) return Single.just(stored.second)
        // Only a successful response is stored. A fallback to the old answer keeps the old aliases
        // as its key, so the same aliases try the network again on the next call.
        return audienceMatchingApi
            .getAudienceMatching(userIdProvider.userId(), AudienceMatchingRequestBody(aliases.map { (tag, id) -> Identity(tag, id) }))
            .map { it.items }
            .compose(networkErrorHandler.logError { "Error matching audiences" })
            .doOnSuccess { repository.store(aliases to it) }
            .onErrorResumeNext { error -> stored?.let { Single.just(it.second) } ?: Single.error(error) }
    }
}

/**
 * Each change of the user's aliases asks for their audiences again and tracks them.
 */
@Singleton
internal class ThirdPartyDataProcessorImpl @Inject constructor(
    @Suppress("unused") private val configProvider: ConfigProvider,
    private val thirdPartyDataProvider: ThirdPartyDataProvider,
    private val thirdPartyDataTracker: ThirdPartyDataTracker,
    private val aliasDao: AliasDao,
) : ThirdPartyDataProcessor {
    /**
     * Starts with an empty map, so subscribers get a value before any audiences arrive.
     */
    private val subject: BehaviorSubject<Map<String, List<String>>> = BehaviorSubject.createDefault(emptyMap())

    /**
     * Hides the subject so callers can read values but cannot push them.
     */
    override fun thirdPartyDataObservable(): Observable<Map<String, List<String>>> = subject.hide()

    /**
     * A list with tags x→1 and y→2 becomes {x=1, y=2}; if a tag repeats, associate keeps its last
     * name. An unchanged map is dropped, and an empty one never reaches the provider. Each
     * provider error becomes an empty Maybe, so one failed request does not end the stream.
     */
    override fun process(): Completable =
        aliasDao.aliases()
            .map { aliases -> aliases.associate { it.tag to it.name } }
            .distinctUntilChanged()
            .filter { it.isNotEmpty() }
            .observeOn(Schedulers.io())
            .concatMapMaybe { thirdPartyDataProvider.audiences(it).toMaybe().onErrorComplete() }
            .doOnNext {
                // The subject is updated before the tracker writes its event.
                subject.onNext(it)
                thirdPartyDataTracker.trackThirdPartyData(it)
            }
            .ignoreElements()
}

/**
 * Stores the audiences as a "ThirdPartyData" event, so that the queries can use them.
 */
@Singleton
internal class ThirdPartyDataEventProcessorImpl @Inject constructor(
    private val eventDao: EventDao,
    private val sessionIdProvider: SessionIdProvider,
    private val clientContextProvider: ClientContextProvider,
    @Suppress("unused") private val configProvider: ConfigProvider,
    private val errorReporter: ErrorReporter,
) : ThirdPartyDataEventProcessor {
    override fun trackThirdPartyData(audiences: Map<String, List<String>>) {
        try {
            // Blocks the calling thread, an IO thread when called from process(), until session
            // ids are available.
            val ids = sessionIdProvider.sessionIdObservable().blockingFirst()
            eventDao.insertEvents(
                listOf(
                    EventEntity(
                        userId = ids.userId,
                        sessionId = ids.sessionId,
                        visitId = clientContextProvider.viewId(),
                        name = EVENT_NAME,
                        time = Date(),
                        propertiesJson = Json.encodeToString(JsonObject.serializer(), mapOf<String, Any>("audiences" to audiences).toJsonObject()),
                        eventType = EventType.CLIENT_SIDE.name,
                    )
                )
            )
        } catch (e: RuntimeException) {
            // The error is reported and not rethrown, so the processor stream keeps running.
            errorReporter.report("Could not track third-party data", e)
        }
    }

    companion object {
        const val EVENT_NAME = "ThirdPartyData"
    }
}
