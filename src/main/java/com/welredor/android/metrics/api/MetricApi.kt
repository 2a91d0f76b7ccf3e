package com.welredor.android.metrics.api

import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.POST

interface MetricApi {
    @POST("metrics")
    fun publishMetrics(@Body body: MetricsBody): Completable
}

data class MetricsBody(
    val platform: String,
    val context: Map<String, String>,
    val metrics: List<MetricBody>,
)

data class MetricBody(
    val name: String,
    val value: Long,
    val details: Map<String, String>,
    val time: Long,
)
