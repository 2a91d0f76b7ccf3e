package com.welredor.queryengine.state

import kotlinx.serialization.Serializable

/**
 * The state a query keeps: a node of numbers or of keyed sub-states, or Null (nothing yet) or an
 * Error. States of the same query combine by Munger.
 */
@Serializable(with = CRDTStateSerializer::class)
data class CRDTState(val state: ExtendedAlgebra<StateNode>) {
    constructor(node: StateNode) : this(ExtendedAlgebra.Value(node))

    constructor(m: Map<String, CRDTState>) : this(StateNode(null, StatePayload.StringGroup(m)))

    fun isEmpty(): Boolean = state.value()?.isEmpty() ?: (state is ExtendedAlgebra.Null)

    fun clean(): CRDTState = CRDTState(state.map { it.clean() })

    fun dropPrimitiveCommands(): CRDTState = withPrimitiveCommands(null)

    fun withPrimitiveCommands(commands: PrimitiveCommands?): CRDTState = CRDTState(state.map { it.copy(commands = commands) })

    @Suppress("UNCHECKED_CAST")
    fun asCountLimitedGroup(): CRDTGroup.CountLimit<Num>? =
        (state.value()?.payload as? StatePayload.NumberGroup)?.value as? CRDTGroup.CountLimit<Num>

    @Suppress("UNCHECKED_CAST")
    fun asUniqueLimitedGroup(): CRDTGroup.UniqueLimit<Num>? =
        (state.value()?.payload as? StatePayload.NumberGroup)?.value as? CRDTGroup.UniqueLimit<Num>

    fun asUnboundedGroup(): CRDTGroup.Unbounded<String>? =
        (state.value()?.payload as? StatePayload.StringGroup)?.value as? CRDTGroup.Unbounded<String>

    companion object {
        val `null`: CRDTState = CRDTState(ExtendedAlgebra.Null)
    }
}
