package com.welredor.android.engine.model

/**
 * The engines take the lookalike models as the lookalike API serves them.
 */
typealias LookalikeData = com.welredor.android.lookalike.api.model.LookalikeData
