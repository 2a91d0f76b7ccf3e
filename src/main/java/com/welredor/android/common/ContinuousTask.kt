package com.welredor.android.common

import io.reactivex.Completable

/**
 * Work that runs for as long as the SDK runs; it ends only by error or disposal.
 */
interface ContinuousTask {
    fun run(): Completable
}
