/*
 * Returns block applied to the item at index, the same lookup IndexedItemAccessor performs.
 */
package ca.talveno.mobile.android.details

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class IndexedItemFunction(
    private val block: (Any) -> Any?,
    private val items: List<Any>
) : Function1<Int, Any?> {
    override fun invoke(index: Int) = block(items[index])
}
