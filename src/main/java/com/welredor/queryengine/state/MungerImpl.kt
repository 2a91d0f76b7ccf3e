package com.welredor.queryengine.state

/**
 * Combines two states of one query. Tuples combine position by position, each run of positions
 * by the primitive operation that covers it (an operation with n = 2 covers two positions);
 * groups combine key by key, then keep what their limit allows. Null and Error follow the
 * combination's rules in ExtendedAlgebra. A group's entries without operations of their own
 * combine by the group node's (a group-by query keeps them there).
 */
internal object MungerImpl : Munger {
    override fun append(a: CRDTState, b: CRDTState): CRDTState = combine(Combination.Append, a, b)

    override fun join(a: CRDTState, b: CRDTState): CRDTState = combine(Combination.Join, a, b)

    override fun delta(a: CRDTState, b: CRDTState): CRDTState = combine(Combination.Delta, a, b)

    private fun combine(c: Combination, a: CRDTState, b: CRDTState, inherited: PrimitiveCommands? = null): CRDTState =
        CRDTState(ExtendedAlgebra.flatMap2(c, a.state, b.state) { left, right -> node(c, left, right, inherited) })

    private fun node(c: Combination, left: StateNode, right: StateNode, inherited: PrimitiveCommands?): ExtendedAlgebra<StateNode> {
        val commands = left.commands ?: right.commands
        val operations = commands ?: inherited
        val payload = when {
            left.payload is StatePayload.Tuple && right.payload is StatePayload.Tuple ->
                StatePayload.Tuple(tuple(c, operations, left.payload.value, right.payload.value))
            left.payload is StatePayload.NumberGroup && right.payload is StatePayload.NumberGroup ->
                StatePayload.NumberGroup(group(c, operations, left.payload.value, right.payload.value))
            left.payload is StatePayload.StringGroup && right.payload is StatePayload.StringGroup ->
                StatePayload.StringGroup(group(c, operations, left.payload.value, right.payload.value))
            else -> return ExtendedAlgebra.Error("Cannot combine ${left.payload::class.simpleName} with ${right.payload::class.simpleName}")
        }
        return ExtendedAlgebra.Value(StateNode(commands, payload))
    }

    private fun tuple(
        c: Combination,
        commands: PrimitiveCommands?,
        a: List<ExtendedAlgebra<Num>>,
        b: List<ExtendedAlgebra<Num>>,
    ): List<ExtendedAlgebra<Num>> {
        val operations = commands?.commands ?: listOf(PrimitiveOperation.Add(maxOf(a.size, b.size)))
        var offset = 0
        return operations.flatMap { op ->
            val from = offset
            offset += op.n
            c.operation(op, a.slice(from, offset), b.slice(from, offset))
        }
    }

    private fun List<ExtendedAlgebra<Num>>.slice(from: Int, to: Int): List<ExtendedAlgebra<Num>> =
        (from until to).map { getOrElse(it) { ExtendedAlgebra.Null } }

    private fun <K> group(c: Combination, inherited: PrimitiveCommands?, a: CRDTGroup<K>, b: CRDTGroup<K>): CRDTGroup<K> {
        val keys = a.group.keys + b.group.keys
        val merged = keys.mapNotNull { key ->
            c.maybeTraverse(a.group[key], b.group[key]) { l, r -> combine(c, l, r, inherited) }?.let { key to it }
        }.toMap()
        return a.withGroup(merged)
    }
}
