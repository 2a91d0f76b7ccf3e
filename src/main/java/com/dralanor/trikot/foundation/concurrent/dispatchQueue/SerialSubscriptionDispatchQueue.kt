/*
 * Subclasses JvmDispatchQueue, passing 1 to its constructor, and adds nothing else.
 */
package com.dralanor.trikot.foundation.concurrent.dispatchQueue

@Deprecated("Streams subscription concurrency is now handled by a serial queue in PublishSubject")
class SerialSubscriptionDispatchQueue : JvmDispatchQueue(1)
