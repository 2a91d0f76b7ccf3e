/*
 * Maps every input, including null, to null, whatever the item.
 */
package ca.talveno.mobile.android.details

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
object NullKeyFunction : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? {
        return null
    }

}
