package com.welredor.android.engine.api

/**
 * A compile-time constant, so it is inlined wherever it is read.
 */
const val MULTIPLATFORM_JSON_VERSION = 5
