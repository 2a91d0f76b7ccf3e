package com.welredor.android.identify

import io.reactivex.Observable

interface UserIdProvider {
    fun userId(): String
    fun userIdObservable(): Observable<String>
}

interface UserIdStorage : UserIdProvider {
    fun setUserId(id: String)
}
