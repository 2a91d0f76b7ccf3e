package ca.zenvazo.jasper.api.capi.models

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface CapiIncludeFields {
    val fieldKey: String
}

/**
 * Wraps keys in brackets, so keys "a" and "b" give "[a,b]", and an empty list gives "[]".
 */
fun List<CapiIncludeFields>.buildIncludeQueryParam(): String {
    return joinToString(separator = ",", prefix = "[", postfix = "]") { field ->
        field.fieldKey
    }
}

/**
 * The same query parameter, for callers that hand the fields in (most adapters do).
 */
@JvmName("buildIncludeQueryParamOf")
fun buildIncludeQueryParam(fields: List<CapiIncludeFields>): String = fields.buildIncludeQueryParam()
