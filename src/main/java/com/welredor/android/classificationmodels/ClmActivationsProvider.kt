/*
 * Abstracts a source that streams ClassificationModelActivations values to collectors through a
 * Flow.
 */
package com.welredor.android.classificationmodels

import kotlinx.coroutines.flow.Flow

public interface ClmActivationsProvider {
    public fun classificationModelActivations(): Flow<ClassificationModelActivations>
}
