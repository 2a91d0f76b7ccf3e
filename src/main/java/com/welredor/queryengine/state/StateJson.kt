package com.welredor.queryengine.state

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * The JSON form of a state. Null is null; an Error is {"e": message}; a node is an object with
 * its primitive operations under "c" (each {"o": "ADD", "n": 1, "b": bound}) and its payload: a
 * tuple under "t", a number group under "n" or a string group under "s", a group's limit under
 * "l" ({"k": "count" | "unique", "n": limit, "f": floor}).
 */
object Serialize {
    fun toJson(state: CRDTState): JsonElement = algebra(state.state) { node(it) }

    private fun <A : Any> algebra(value: ExtendedAlgebra<A>, f: (A) -> JsonElement): JsonElement = when (value) {
        is ExtendedAlgebra.Null -> JsonNull
        is ExtendedAlgebra.Error -> buildJsonObject { put("e", value.error) }
        is ExtendedAlgebra.Value -> f(value.v)
    }

    private fun num(n: Num): JsonPrimitive = when (n) {
        is Num.NInt -> JsonPrimitive(n.value)
        is Num.NFloat -> JsonPrimitive(n.value)
    }

    private fun node(node: StateNode): JsonElement = JsonObject(buildMap {
        node.commands?.let { cmds -> put("c", JsonArray(cmds.commands.map(::operation))) }
        when (val payload = node.payload) {
            is StatePayload.Tuple -> put("t", JsonArray(payload.value.map { algebra(it, ::num) }))
            is StatePayload.NumberGroup -> {
                put("n", JsonObject(payload.value.group.entries.associate { it.key.toString() to toJson(it.value) }))
                limit(payload.value, { num(it) })?.let { put("l", it) }
            }
            is StatePayload.StringGroup -> {
                put("s", JsonObject(payload.value.group.mapValues { toJson(it.value) }))
                limit(payload.value, { JsonPrimitive(it) })?.let { put("l", it) }
            }
        }
    })

    private fun operation(op: PrimitiveOperation): JsonElement = buildJsonObject {
        put("o", when (op) {
            is PrimitiveOperation.Add -> "ADD"
            is PrimitiveOperation.Mul -> "MUL"
            is PrimitiveOperation.Max -> "MAX"
            else -> "MIN"
        })
        put("n", op.n)
        (op as? PrimitiveOperation.Bounded)?.bound?.let { put("b", num(it)) }
    }

    private fun <K> limit(group: CRDTGroup<K>, key: (K) -> JsonElement): JsonElement? = when (group) {
        is CRDTGroup.Unbounded -> null
        is CRDTGroup.CountLimit<*> -> limitJson("count", group.limit, group.floor?.let { @Suppress("UNCHECKED_CAST") key(it as K) })
        is CRDTGroup.UniqueLimit<*> -> limitJson("unique", group.limit, group.floor?.let { @Suppress("UNCHECKED_CAST") key(it as K) })
    }

    private fun limitJson(kind: String, limit: Int, floor: JsonElement?) = JsonObject(buildMap {
        put("k", JsonPrimitive(kind))
        put("n", JsonPrimitive(limit))
        floor?.let { put("f", it) }
    })
}

object Parse {
    /**
     * Throws IllegalArgumentException for JSON that is not a state.
     */
    fun fromJsonElementOrThrow(json: JsonElement): CRDTState = CRDTState(algebra(json) { node(it.jsonObject) })

    private fun <A : Any> algebra(json: JsonElement, f: (JsonElement) -> A): ExtendedAlgebra<A> = when {
        json is JsonNull -> ExtendedAlgebra.Null
        json is JsonObject && "e" in json -> ExtendedAlgebra.Error(json.getValue("e").jsonPrimitive.content)
        else -> ExtendedAlgebra.Value(f(json))
    }

    private fun num(json: JsonElement): Num = json.jsonPrimitive.content.let { text ->
        if ('.' in text || 'e' in text || 'E' in text) Num.NFloat(text.toDouble()) else Num.NInt(text.toLong())
    }

    private fun node(json: JsonObject): StateNode {
        val commands = json["c"]?.jsonArray?.map { operation(it.jsonObject) }?.let(::PrimitiveCommands)
        val limit = json["l"]?.jsonObject
        val payload = when {
            "t" in json -> StatePayload.Tuple(json.getValue("t").jsonArray.map { algebra(it, ::num) })
            "n" in json -> StatePayload.NumberGroup(
                group(json.getValue("n").jsonObject.entries.associate { num(JsonPrimitive(it.key)) to fromJsonElementOrThrow(it.value) }, limit, ::num)
            )
            "s" in json -> StatePayload.StringGroup(
                group(json.getValue("s").jsonObject.mapValues { fromJsonElementOrThrow(it.value) }, limit) { it.jsonPrimitive.content }
            )
            else -> throw IllegalArgumentException("Not a state: $json")
        }
        return StateNode(commands, payload)
    }

    private fun <K : Comparable<K>> group(m: Map<K, CRDTState>, limit: JsonObject?, key: (JsonElement) -> K): CRDTGroup<K> {
        if (limit == null) return CRDTGroup.Unbounded(m)
        val n = requireNotNull(limit["n"]) { "Not a limit: $limit" }.jsonPrimitive.int
        val floor = limit["f"]?.let(key)
        return when (requireNotNull(limit["k"]) { "Not a limit: $limit" }.jsonPrimitive.content) {
            "unique" -> CRDTGroup.UniqueLimit(n, floor, m)
            else -> CRDTGroup.CountLimit(n, floor, m)
        }
    }

    private fun operation(json: JsonObject): PrimitiveOperation {
        val n = json["n"]?.jsonPrimitive?.int ?: 1
        val bound = json["b"]?.let(::num)
        return when (requireNotNull(json["o"]) { "Unknown operation: $json" }.jsonPrimitive.content) {
            "ADD" -> PrimitiveOperation.Add(n, bound)
            "MUL" -> PrimitiveOperation.Mul(n, bound)
            "MAX" -> PrimitiveOperation.Max(n)
            "MIN" -> PrimitiveOperation.Min(n)
            else -> throw IllegalArgumentException("Unknown operation: $json")
        }
    }
}
