/*
 * Fixed HttpResponse whose defaults are no body, no headers, an unknown source and status 200, all
 * set at construction.
 */
package ca.zenvazo.jasper.utils

import com.dralanor.trikot.http.HttpResponse

internal class SimpleHttpResponse(
    override val bodyByteArray: ByteArray? = null,
    override val headers: Map<String, String> = emptyMap(),
    override val source: HttpResponse.ResponseSource = HttpResponse.ResponseSource.UNKNOWN,
    override val statusCode: Int = 200,
) : HttpResponse
