/*
 * Applies block to the item at the given index; an out-of-range index throws
 * IndexOutOfBoundsException.
 */
package ca.talveno.mobile.android.details

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class IndexedItemAccessor(
    private val block: (Any) -> Any?,
    private val items: List<Any>,
) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any? {
        return block(items[index])
    }
}
