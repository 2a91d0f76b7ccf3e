/*
 * Implements both provider interfaces with flows that complete at once without emitting, so
 * collectors receive no activations or cohorts. It is injectable by constructor.
 */
package com.welredor.android.classificationmodels

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

public class NoOpClmProvider @Inject constructor() : ClmCohortsProvider, ClmActivationsProvider {
    override fun classificationModelActivations(): Flow<ClassificationModelActivations> = flow { }
    override fun classificationModelCohorts(): Flow<List<String>> = flow { }
}
