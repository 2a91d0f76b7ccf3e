package com.welredor.android

import com.welredor.android.logging.LoggerImpl
import okhttp3.OkHttpClient

/**
 * Logs each request and the status it got, at debug level.
 */
internal fun OkHttpClient.Builder.addLoggingInterceptor(): OkHttpClient.Builder =
    addInterceptor { chain ->
        val request = chain.request()
        chain.proceed(request).also { response ->
            LoggerImpl.d { "HTTP ${request.method} ${request.url} -> ${response.code}" }
        }
    }
