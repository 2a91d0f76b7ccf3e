// Stand-in for the New Relic Android agent's class marker (the agent is not served by the
// registry). It only marks classes and files; nothing reads it at run time.
package com.newrelic.agent.android.instrumentation

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FILE, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY)
annotation class Instrumented
