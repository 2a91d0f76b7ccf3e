/*
 * Carries optional session, view, segment and lookalike-model data; every field defaults to null,
 * so callers set only what they know.
 */
package com.welredor.queryengine.queries

import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * As a data class, equals compares the nested maps by content, while copy() reuses the same map
 * instances.
 */
@Instrumented
data class PartialEnvironment(
  val sessionId: String? = null,
  val viewId: String? = null,
  val segments: Map<String, Map<String, Boolean>>? = null,
  val lookalikeModels: Map<String, Map<String, Map<String, Double>>>? = null
)
