/*
 * Lets an optional listener decide, before each send, whether an event goes out; without one the
 * parent decides, and release ends a started session.
 */
package ca.zenvazo.lib.vidi.analytics.qos.trackers

class Exo2NewRelicContentTracker : BellExoTracker() {

    var listener: Listener? = null

    fun release() {
        if (state.isStarted) {
            sendEnd()
        }
    }

    override fun preSend(action: String, attributes: MutableMap<String, Any?>): Boolean =
        listener?.onPreSendEvent(action, attributes) ?: super.preSend(action, attributes)

    interface Listener {
        fun onPreSendEvent(action: String?, attributes: MutableMap<String, Any?>?): Boolean
    }
}
