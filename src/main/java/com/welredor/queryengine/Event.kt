package com.welredor.queryengine

/**
 * An event is itself a property object, so its payload is read by path.
 */
interface Event<P: Any> : PropertyObject<P> {
    val name: String
    val time: Long

    /**
     * null value means that the value couldn't be calculated
     */
    val sessionId: String?
    val viewId: String?
}
