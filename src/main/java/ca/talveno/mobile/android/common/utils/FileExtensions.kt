package ca.talveno.mobile.android.common.utils

import java.io.File
import java.io.InputStream

/**
 * Copies inputStream to this File, overwriting the File if it already exists.
 */
fun File.copyInputStreamToFile(inputStream: InputStream) {
    // Only the output stream is closed here; the caller still owns and closes inputStream.
    this.outputStream().use { outputStream -> inputStream.copyTo(outputStream) }
}
