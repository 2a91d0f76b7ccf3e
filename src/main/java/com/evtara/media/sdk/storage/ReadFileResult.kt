/*
 * The outcome of a read: the file's text, or NotFound.
 */
package com.evtara.media.sdk.storage

sealed class ReadFileResult {
    data class Value(val value: String) : ReadFileResult()
    data object NotFound : ReadFileResult()
}
