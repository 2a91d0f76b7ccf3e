package com.evtara.media.um.nsi

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.dralanor.trikot.streams.cancellable.Cancellable
import com.dralanor.trikot.streams.reactive.Publishers
import org.reactivestreams.Publisher
import java.io.IOException
import java.net.InetAddress
import java.net.Socket
import javax.net.SocketFactory

/**
 * Opens sockets on the cellular network, whichever network is the device's default. [attach] asks
 * the system for the cellular network and holds it until the last attachment is cancelled; [status]
 * tells whether it is there.
 */
class CellularSocketFactory(
    private val connectivityManager: ConnectivityManager,
    private val requestTimeoutMs: Int = DEFAULT_REQUEST_TIMEOUT_MS,
) : SocketFactory() {
    enum class Status {
        INITIALIZING,
        READY,
        UNAVAILABLE,
    }

    private val statusSubject = Publishers.behaviorSubject(Status.INITIALIZING)

    val status: Publisher<Status>
        get() = statusSubject

    @Volatile
    private var network: Network? = null

    private var attachments = 0

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            this@CellularSocketFactory.network = network
            statusSubject.value = Status.READY
        }

        override fun onLost(network: Network) {
            if (this@CellularSocketFactory.network == network) {
                this@CellularSocketFactory.network = null
                statusSubject.value = Status.UNAVAILABLE
            }
        }

        override fun onUnavailable() {
            network = null
            statusSubject.value = Status.UNAVAILABLE
        }
    }

    /** Asks for the cellular network (once for all attachments); cancelling the result lets it go. */
    fun attach(): Cancellable {
        synchronized(this) {
            if (attachments++ == 0) {
                statusSubject.value = Status.INITIALIZING
                val request = NetworkRequest.Builder()
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                    .build()
                try {
                    connectivityManager.requestNetwork(request, callback, requestTimeoutMs)
                } catch (e: SecurityException) {
                    statusSubject.value = Status.UNAVAILABLE
                } catch (e: IllegalArgumentException) {
                    statusSubject.value = Status.UNAVAILABLE
                }
            }
        }
        return object : Cancellable {
            private var cancelled = false

            override fun cancel() {
                synchronized(this@CellularSocketFactory) {
                    if (cancelled) return
                    cancelled = true
                    if (--attachments == 0) {
                        runCatching { connectivityManager.unregisterNetworkCallback(callback) }
                        network = null
                        statusSubject.value = Status.INITIALIZING
                    }
                }
            }
        }
    }

    private fun cellularSocketFactory(): SocketFactory =
        network?.socketFactory ?: throw IOException("The cellular network is not available")

    override fun createSocket(): Socket = cellularSocketFactory().createSocket()

    override fun createSocket(host: String?, port: Int): Socket = cellularSocketFactory().createSocket(host, port)

    override fun createSocket(host: String?, port: Int, localHost: InetAddress?, localPort: Int): Socket =
        cellularSocketFactory().createSocket(host, port, localHost, localPort)

    override fun createSocket(host: InetAddress?, port: Int): Socket = cellularSocketFactory().createSocket(host, port)

    override fun createSocket(address: InetAddress?, port: Int, localAddress: InetAddress?, localPort: Int): Socket =
        cellularSocketFactory().createSocket(address, port, localAddress, localPort)

    private companion object {
        const val DEFAULT_REQUEST_TIMEOUT_MS = 10_000
    }
}
