/*
 * This is true only for an HttpResponseException whose response status code equals code, and null
 * gives false.
 */
@file:JvmName("ThrowableUtilsKt")

package ca.zenvazo.jasper.utils

import com.dralanor.trikot.http.HttpResponseException

fun Throwable?.isHttpErrorCode(code: Int) = (this as? HttpResponseException)?.httpResponse?.statusCode == code
