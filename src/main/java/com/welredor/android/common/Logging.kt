@file:JvmName("Logging")

package com.welredor.android.common

import com.welredor.android.logging.Logger
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

fun <T> Single<T>.printDeveloperMessageOnError(logger: Logger, action: String): Single<T> =
    doOnError { logger.e(it) { "Error while $action" } }

fun <T> Single<T>.printDeveloperMessageOnSuccess(logger: Logger, message: (T) -> String): Single<T> =
    doOnSuccess { logger.d { message(it) } }

fun <T> Observable<T>.log(logger: Logger, message: String): Observable<T> =
    doOnNext { logger.d { message } }

fun <T> Flowable<T>.log(logger: Logger, message: String): Flowable<T> =
    doOnNext { logger.d { message } }

/**
 * 4xx: the request itself is wrong, so sending it again won't help.
 */
fun Int.isClientError(): Boolean = this in 400..499
