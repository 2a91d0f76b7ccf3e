package com.welredor.android.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import com.welredor.android.errorreporting.ErrorReporter
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

/**
 * The device's connectivity, held as NOT_CONNECTED until the jitter end time has passed, so that
 * requests the DelayRequestInterceptor held back are retried once it has.
 */
@Singleton
internal class NetworkConnectivityProviderImpl @Inject constructor(
    context: Context,
    private val errorReporter: ErrorReporter,
    private val currentTimeFunc: () -> Long,
    @Named("jitterTimeEnd") private val jitterTimeEnd: BehaviorSubject<Long>,
) : NetworkConnectivityProvider {

    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

    private val connected: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(isConnected())

    init {
        try {
            connectivityManager?.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) = connected.onNext(true)
                override fun onLost(network: Network) = connected.onNext(isConnected())
            })
        } catch (e: RuntimeException) {
            errorReporter.report("Could not listen to connectivity changes", e)
        }
    }

    private val jitterPassed: Observable<Boolean> = jitterTimeEnd
        .switchMap { end ->
            val wait = end - currentTimeFunc()
            if (wait <= 0) {
                Observable.just(true)
            } else {
                Observable.timer(wait, TimeUnit.MILLISECONDS).map { true }.startWith(false)
            }
        }

    override val observable: Observable<NetworkConnectivityProvider.Status> =
        Observable.combineLatest(connected, jitterPassed) { isConnected, passed ->
            if (isConnected && passed) NetworkConnectivityProvider.Status.CONNECTED else NetworkConnectivityProvider.Status.NOT_CONNECTED
        }.distinctUntilChanged()

    @Suppress("DEPRECATION")
    private fun isConnected(): Boolean = connectivityManager?.activeNetworkInfo?.isConnected ?: false
}
