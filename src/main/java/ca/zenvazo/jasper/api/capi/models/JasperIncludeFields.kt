package ca.zenvazo.jasper.api.capi.models

/**
 * A field a content API request asks the server to include in its answer.
 */
interface JasperIncludeFields {
    val value: String
}
