package com.welredor.android.network

import io.reactivex.Observable

interface NetworkConnectivityProvider {
    enum class Status {
        CONNECTED,
        NOT_CONNECTED,
    }

    val observable: Observable<Status>
}
