package org.koin.core.annotation

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.reflect.KClass

/**
 * Annotation to be used for label a type as Koin Application class:
 * ```
 * @KoinApplication
 * object MyApp
 * ```
 */

@Target(AnnotationTarget.CLASS)
@Retention(value = AnnotationRetention.RUNTIME)
@Instrumented
public annotation class KoinApplication(
    val configurations: Array<String> = [],
    val modules: Array<KClass<*>> = [Unit::class],
)
