/*
 * Contract to delete, save and read named text files, with reads delivered through a publisher.
 */
package com.evtara.media.sdk.storage

import org.reactivestreams.Publisher

interface FileManager {
    fun deleteFile(filename: String)
    fun getFileAsString(filename: String): Publisher<ReadFileResult>
    fun saveStringValueToFile(filename: String, value: String)
}
