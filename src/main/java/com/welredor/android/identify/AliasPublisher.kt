package com.welredor.android.identify

import com.welredor.android.debug.DebugActionRecorder
import com.welredor.android.debug.Error
import com.welredor.android.debug.Okay
import com.welredor.android.debug.ServerResponse
import com.welredor.android.identify.api.AliasBody
import com.welredor.android.identify.api.IdentifyApi
import com.welredor.android.identify.api.IdentifyBody
import com.welredor.android.identify.db.AliasDao
import com.welredor.android.identify.db.model.AliasEntity
import com.welredor.android.logging.Logger
import com.welredor.android.network.NetworkErrorHandler
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * Each time the stored aliases change, sends them with the current user id; the user id the
 * server resolves them to becomes the current one.
 */
internal class AliasPublisher @Inject constructor(
    private val api: IdentifyApi,
    private val dao: AliasDao,
    private val userIdStorage: UserIdStorage,
    @Named("default") private val networkErrorHandler: NetworkErrorHandler,
    private val logger: Logger,
    private val debugActionRecorder: DebugActionRecorder,
    @Named("childScope") private val scope: CoroutineScope,
) {
    fun publishAliases(): Completable =
        dao.aliases()
            .distinctUntilChanged()
            .filter { it.isNotEmpty() }
            .observeOn(Schedulers.io())
            .concatMapCompletable { aliases -> publish(aliases).onErrorComplete() }

    private fun publish(aliases: List<AliasEntity>): Completable =
        api.identify(IdentifyBody(userIdStorage.userId(), aliases.map { AliasBody(it.tag, it.name, it.priority) }))
            .compose(networkErrorHandler.logError { "Error publishing aliases" })
            .compose(networkErrorHandler.retryWhenConnected())
            .doOnSuccess { response ->
                logger.d { "USER: identified as ${response.userId}" }
                if (response.userId != userIdStorage.userId()) userIdStorage.setUserId(response.userId)
                record(aliases, Okay)
            }
            .doOnError { record(aliases, Error((it as? HttpException)?.code(), it.message ?: "Failed")) }
            .ignoreElement()

    private fun record(aliases: List<AliasEntity>, response: ServerResponse) {
        scope.launch {
            aliases.forEach { debugActionRecorder.onIdentityPublished(it.name, it.tag, it.priority, response) }
        }
    }
}
