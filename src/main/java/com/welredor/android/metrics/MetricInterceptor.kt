package com.welredor.android.metrics

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Counts each request the SDK makes, under its path, with its duration.
 */
internal class MetricInterceptor(private val metricTracker: MetricTracker) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val start = System.currentTimeMillis()
        return chain.proceed(request).also {
            metricTracker.trackMetric(Metric.request(request.url.encodedPath, it.code, System.currentTimeMillis() - start))
        }
    }
}
