/*
 * Preview analytics use case that reuses the real implementation over an aggregator built from an
 * empty list.
 */
package com.evtara.media.sdk.preview

import com.evtara.media.sdk.usecase.analytics.AnalyticsAggregator
import com.evtara.media.sdk.usecase.analytics.impl.AnalyticsUseCaseImpl

public class AnalyticsUseCasePreview() :
    AnalyticsUseCaseImpl(AnalyticsAggregator(emptyList())) {
}
