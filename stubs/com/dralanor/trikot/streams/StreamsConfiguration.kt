// Stand-in for the maker's trikot streams library (its settings), written from the project's calls.
package com.dralanor.trikot.streams

import com.dralanor.trikot.foundation.concurrent.dispatchQueue.SynchronousSerialQueue
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue

object StreamsConfiguration {
    /** Where executable publishers run their work. */
    var publisherExecutionDispatchQueue: TrikotDispatchQueue = SynchronousSerialQueue()
}
