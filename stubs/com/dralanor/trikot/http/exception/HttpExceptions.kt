// Stand-in for the maker's trikot http library (network failures), written from the project's calls.
package com.dralanor.trikot.http.exception

/** The device has no connection. */
class HttpResponseNoInternetConnectionException(cause: Throwable? = null) : Exception("No internet connection", cause)

/** The server could not be reached. */
class HttpNetworkUnreachableException(cause: Throwable? = null) : Exception("Network unreachable", cause)

/** No answer in time. */
class HttpRequestTimeoutException(cause: Throwable? = null) : Exception("Request timed out", cause)
