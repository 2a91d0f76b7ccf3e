/*
 * Pairs the GAM and xandr activation lists taken from one classification-model result.
 */
package com.welredor.android.classificationmodels

public data class ClassificationModelActivations(
    val gamActivations: List<String>,
    val xandrActivations: List<String>
)
