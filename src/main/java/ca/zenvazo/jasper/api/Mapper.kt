/*
 * Base for model conversion. Subclasses implement only mapNotNull, a null input to map yields
 * null, and a null list passed to mapAll yields an empty list.
 */
package ca.zenvazo.jasper.api

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
abstract class Mapper<IN, OUT> {
    open fun map(model: IN?): OUT? = model?.let { mapNotNull(it) }
    abstract fun mapNotNull(model: IN): OUT

    open fun mapAll(inModelList: List<IN>?): List<OUT> {
        return inModelList?.mapNotNull { map(it) } ?: listOf()
    }
}
