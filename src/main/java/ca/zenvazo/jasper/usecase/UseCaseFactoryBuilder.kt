/*
 * Declares a builder whose single method produces the UseCaseFactory.
 */
package ca.zenvazo.jasper.usecase

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface UseCaseFactoryBuilder {
    fun build(): UseCaseFactory
}
