/*
 * Abstracts a source that streams classification-model cohorts, each emission a list of strings,
 * through a Flow.
 */
package com.welredor.android.classificationmodels

import kotlinx.coroutines.flow.Flow

public interface ClmCohortsProvider {
    public fun classificationModelCohorts(): Flow<List<String>>
}
