package org.koin.core.annotation

import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Annotation to be used to label a class or field as configuration, with optional configuration names.
 */
@Retention(value = AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FIELD)
@Instrumented
public annotation class Configuration(vararg val value: String = [])
