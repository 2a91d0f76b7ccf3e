/*
 * Contract whose start call returns an RxJava Disposable for stopping the work.
 */
package com.welredor.android.event

import io.reactivex.disposables.Disposable

internal interface ProcessedEventHandler {
    fun start(): Disposable
}
