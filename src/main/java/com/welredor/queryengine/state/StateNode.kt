/*
 * Pairs optional PrimitiveCommands with a StatePayload. clean delegates to the payload and keeps
 * the commands, and emptiness is judged by the payload alone.
 */
package com.welredor.queryengine.state

data class StateNode(
    val commands: PrimitiveCommands?,
    val payload: StatePayload,
) {
    fun clean(): StateNode = StateNode(commands, payload.clean())
    fun isEmpty(): Boolean = payload.isEmpty

    companion object {
        @JvmStatic
        @JvmName("apply")
        fun apply(cmds: PrimitiveCommands?, payload: StatePayload): StateNode =
            StateNode(cmds, payload)
    }
}
