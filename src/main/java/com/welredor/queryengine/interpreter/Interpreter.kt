package com.welredor.queryengine.interpreter

import com.welredor.queryengine.PropertyObject
import com.welredor.queryengine.PropertyType
import com.welredor.queryengine.interpreter.QJson.FunctionCall
import com.welredor.queryengine.interpreter.QJson.FunctionRef
import com.welredor.queryengine.interpreter.QJson.QArray
import com.welredor.queryengine.interpreter.QJson.QJsonPrimitive
import com.welredor.queryengine.queries.AndOrQueriesMonoid
import com.welredor.queryengine.queries.AndOrQueriesQuery
import com.welredor.queryengine.queries.AndQueryMonoid
import com.welredor.queryengine.queries.AndQueryQuery
import com.welredor.queryengine.queries.CountQuery
import com.welredor.queryengine.queries.CurrentSessionLambda
import com.welredor.queryengine.queries.CurrentViewLambda
import com.welredor.queryengine.queries.DoubleMaxQueryMonoid
import com.welredor.queryengine.queries.DoubleSumQueryMonoid
import com.welredor.queryengine.queries.ExternalQuery
import com.welredor.queryengine.queries.FirstPartyQuery
import com.welredor.queryengine.queries.FirstPartyQueryDelta
import com.welredor.queryengine.queries.FirstPartyQueryMonoid
import com.welredor.queryengine.queries.FunctionQueryDelta
import com.welredor.queryengine.queries.GenericQuery
import com.welredor.queryengine.queries.GroupByQuery
import com.welredor.queryengine.queries.GroupByQueryDelta
import com.welredor.queryengine.queries.LimitEventsQuery
import com.welredor.queryengine.queries.LongSumQueryMonoid
import com.welredor.queryengine.queries.LookalikeModelQuery
import com.welredor.queryengine.queries.LookalikeModelQueryDelta
import com.welredor.queryengine.queries.LookalikeModelQueryMonoid
import com.welredor.queryengine.queries.MakeQueryExternalQuery
import com.welredor.queryengine.queries.MapQuery
import com.welredor.queryengine.queries.OrQuery
import com.welredor.queryengine.queries.OrQueryMonoid
import com.welredor.queryengine.queries.ProjectQueries
import com.welredor.queryengine.queries.PropertyMaxQuery
import com.welredor.queryengine.queries.PropertySumQuery
import com.welredor.queryengine.queries.Queries
import com.welredor.queryengine.queries.Query
import com.welredor.queryengine.queries.QueryDelta
import com.welredor.queryengine.queries.QueryEffect
import com.welredor.queryengine.queries.QueryResultLambda
import com.welredor.queryengine.queries.QueryResultType
import com.welredor.queryengine.queries.SessionViewQuery
import com.welredor.queryengine.queries.SessionViewQueryDelta
import com.welredor.queryengine.queries.SessionViewQueryMonoid
import com.welredor.queryengine.queries.SumQuery
import com.welredor.queryengine.queries.SumQueryMonoid
import com.welredor.queryengine.queries.TakeFirstQueryMonoid
import com.welredor.queryengine.queries.TakeLastQueryMonoid
import com.welredor.queryengine.queries.ThirdPartyQuery
import com.welredor.queryengine.queries.ThirdPartyQueryDelta
import com.welredor.queryengine.state.CRDTState
import com.welredor.queryengine.state.Num
import com.welredor.queryengine.state.PrimitiveCommands
import com.welredor.queryengine.state.PrimitiveOperation
import com.welredor.queryengine.state.StateNode
import com.welredor.queryengine.state.StatePayload
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/** A parsed query with the checksum of the definition it was parsed from. */
public class CompiledQuery(
    public val checksum: String,
    public val query: ExternalQuery<Any>,
)

/**
 * Turns the project's query definitions into queries. A call is `{"c": command, "i": [params]}`,
 * a reference to a named function `{"r": name}`. The commands, named after the query classes:
 *
 * Queries:
 * - `count [filter]`: events that match (CountQuery over summed counts).
 * - `sum [path, filter]`, `max [path, filter]`: a number property of the matching events.
 * - `gt|gte|lt|lte|eq [query, number]`: compares a query's number.
 * - `and [q1, q2]`, `or [q1, q2]`, `plus [q1, q2]`, `not [query]`,
 *   `all [queries...]`, `any [queries...]`.
 * - `groupBy [path, factor, maxCount, query]` ("Group By"): the query per property value,
 *   keeping the maxCount highest groups, folded together.
 * - `limitEvents [count, query]` ("Limit events"): the query over the last count events.
 * - `session [divisor, query]`, `view [divisor, query]`: the query over the current session or
 *   view only (events bucketed by time / divisor).
 * - `firstParty [segment]`, `thirdParty [group, segment, default, fallbackGroup]`,
 *   `lookalike [model, {"r": "any"|"all"}]`: segments the environment gives.
 *
 * Filters (the events a query counts): `event [name]`, `equals [path, value]`,
 * `allOf [filters...]`, `anyOf [filters...]`, `not [filter]`, `true []`.
 *
 * Paths are arrays of keys into the event: `["name"]`, `["properties", "team"]`.
 */
public class Interpreter<P : Any>(
    propertyType: PropertyType<P>,
    private val sha1: (ByteArray) -> ByteArray,
    private val encodeBase64: (ByteArray) -> String,
) {
    @Suppress("UNCHECKED_CAST")
    private val queries = Queries(propertyType as PropertyType<Any>)

    /** Every query of the project by id; an unknown command fails the whole definition. */
    public fun parse(queries: ProjectQueries): Map<String, CompiledQuery> =
        queries.queries.mapValues { (_, definition) -> compile(definition) }

    private fun compile(definition: JsonElement): CompiledQuery {
        val query = query(Json.decodeFromJsonElement(QJsonSerializer, definition))
        val checksum = encodeBase64(sha1(definition.toString().toByteArray(Charsets.UTF_8))).trim()
        return CompiledQuery(checksum, MakeQueryExternalQuery(query, QueryResultLambda(query), query))
    }

    private fun query(json: QJson): Query<Any?, Any?> {
        val call = json as? FunctionCall ?: throw IllegalArgumentException("Not a query: $json")
        val p = call.params
        return when (call.command) {
            "count" -> count(filter(p.arg(0)))
            "sum" -> number(path(p.arg(0)), filter(p.arg(1)), PrimitiveOperation.Add(), DoubleSumQueryMonoid(0.0))
            "max" -> number(path(p.arg(0)), filter(p.arg(1)), PrimitiveOperation.Max(), DoubleMaxQueryMonoid(Double.NEGATIVE_INFINITY))
            "gt", "gte", "lt", "lte", "eq" -> compare(call.command, query(p.arg(0)), number(p.arg(1)).toDouble())
            "and" -> query(p.arg(0)).let { a -> query(p.arg(1)).let { b -> AndQueryQuery(AndQueryMonoid(a.queryMonoid.identity to b.queryMonoid.identity, a, b), pairDelta(a, b), a, b) } }
            "or" -> query(p.arg(0)).let { a -> query(p.arg(1)).let { b -> OrQuery(OrQueryMonoid(a.queryMonoid.identity to b.queryMonoid.identity, a, b), pairDelta(a, b), a, b) } }
            "plus" -> query(p.arg(0)).let { a -> query(p.arg(1)).let { b -> SumQuery(SumQueryMonoid(a.queryMonoid.identity to b.queryMonoid.identity, a, b), pairDelta(a, b), { it }, a, b) } }
            "not" -> query(p.arg(0)).let { q -> MapQuery(q.queryMonoid, q.delta, { !it }, q) }
            "all", "any" -> p.map(::query).let { qs ->
                val all = call.command == "all"
                AndOrQueriesQuery(AndOrQueriesMonoid(qs.map { it.queryMonoid.identity }, qs), listDelta(qs), { fs -> if (all) fs.all { it(Unit) } else fs.any { it(Unit) } }, qs)
            }
            "groupBy" -> query(p.arg(3)).let { q ->
                val max = number(p.arg(2))
                GroupByQuery(TakeFirstQueryMonoid(emptyList<Any?>(), max), GroupByQueryDelta(q, queries.withPropertyPath(path(p.arg(0))), number(p.arg(1)), max, q), q)
            }
            "limitEvents" -> query(p.arg(1)).let { q ->
                val count = number(p.arg(0))
                LimitEventsQuery(TakeLastQueryMonoid(emptyList<Any?>(), count), GroupByQueryDelta(q, queries.withPropertyPath(Queries.TIME_PATH), 1, count, q), q)
            }
            "session" -> sessionView(CurrentSessionLambda, listOf("session_id"), number(p.arg(0)).toInt(), query(p.arg(1)))
            "view" -> sessionView(CurrentViewLambda, listOf("view_id"), number(p.arg(0)).toInt(), query(p.arg(1)))
            "firstParty" -> FirstPartyQuery(FirstPartyQueryMonoid(Unit), FirstPartyQueryDelta(), queries, string(p.arg(0)))
            "thirdParty" -> ThirdPartyQuery(FirstPartyQueryMonoid(Unit), ThirdPartyQueryDelta(), queries, string(p.arg(0)), string(p.arg(1)), boolean(p.arg(2)), string(p.arg(3)))
            "lookalike" -> {
                val all = (p.arg(1) as? FunctionRef)?.command == "all"
                LookalikeModelQuery(LookalikeModelQueryMonoid(Unit), LookalikeModelQueryDelta(), { bs: List<Boolean> -> if (all) bs.all { it } else bs.any { it } }, queries, string(p.arg(0)))
            }
            else -> throw IllegalArgumentException("Unknown query command: ${call.command}")
        }
    }

    private fun filter(json: QJson): (PropertyObject<Any>) -> Boolean {
        val call = json as? FunctionCall ?: throw IllegalArgumentException("Not a filter: $json")
        val p = call.params
        return when (call.command) {
            "event" -> string(p.arg(0)).let { name -> { evt -> queries.propertyAsString(evt.getProperty(NAME_PATH)) == name } }
            "equals" -> path(p.arg(0)).let { path -> literal(p.arg(1)).let { value -> { evt -> matches(evt.getProperty(path), value) } } }
            "allOf" -> p.map(::filter).let { fs -> { evt -> fs.all { it(evt) } } }
            "anyOf" -> p.map(::filter).let { fs -> { evt -> fs.any { it(evt) } } }
            "not" -> filter(p.arg(0)).let { f -> { evt -> !f(evt) } }
            "true" -> { _ -> true }
            else -> throw IllegalArgumentException("Unknown filter command: ${call.command}")
        }
    }

    private fun matches(property: Any?, value: Any?): Boolean = when (value) {
        null -> property == null
        is String -> queries.propertyAsString(property) == value
        is Boolean -> queries.propertyAsBoolean(property) == value
        is Number -> property != null && runCatching { queries.propertyNumber(property).toDouble() }.getOrNull() == value.toDouble()
        else -> false
    }

    /** Counts the matching events: each lifts to a tuple (1) that states add up. */
    private fun count(filter: (PropertyObject<Any>) -> Boolean): Query<Any?, Any?> {
        val delta = FunctionQueryDelta(
            { evt, _ -> if (filter(evt)) tuple(PrimitiveOperation.Add(), Num.NInt(1)) else null },
            { s, _ -> (firstNum(s) as? Num.NInt)?.value ?: firstNum(s)?.toDouble()?.toLong() ?: 0L },
        )
        return CountQuery(LongSumQueryMonoid(0L), delta) { it }
    }

    /** A number property of the matching events, combined by [op]. */
    private fun number(
        path: List<String>,
        filter: (PropertyObject<Any>) -> Boolean,
        op: PrimitiveOperation,
        monoid: com.welredor.queryengine.queries.QueryMonoid<Any?>,
    ): Query<Any?, Any?> {
        val delta = FunctionQueryDelta(
            { evt, _ -> if (filter(evt)) tuple(op, Num.NFloat(queries.propertyNumber(evt.getProperty(path)).toDouble())) else null },
            { s, _ -> firstNum(s)?.toDouble() ?: monoid.identity },
        )
        return if (op is PrimitiveOperation.Max) PropertyMaxQuery(monoid, delta) { it } else PropertySumQuery(monoid, delta) { it }
    }

    private fun compare(op: String, q: Query<Any?, Any?>, n: Double): Query<Any?, Any?> =
        GenericQuery(q.queryMonoid, q.delta) { eff, m ->
            val v = q.result(eff, m).asNumber().toDouble()
            QueryResultType(
                when (op) {
                    "gt" -> v > n
                    "gte" -> v >= n
                    "lt" -> v < n
                    "lte" -> v <= n
                    else -> v == n
                }
            )
        }

    private fun sessionView(uuidOf: (QueryEffect) -> String, path: List<String>, divisor: Int, q: Query<Any?, Any?>): Query<Any?, Any?> =
        SessionViewQuery(
            SessionViewQueryMonoid(Queries.SessionViewQueryState(null, q.queryMonoid.identity), q),
            SessionViewQueryDelta(queries, path, uuidOf, q, divisor, q, uuidOf),
            q,
            uuidOf,
        )

    /** Two queries' states side by side, under keys "0" and "1"; interpreted as a Pair. */
    private fun pairDelta(a: Query<Any?, Any?>, b: Query<Any?, Any?>): QueryDelta<Any?, Any?> =
        listDelta(listOf(a, b)).let { list ->
            FunctionQueryDelta(list::lift) { s, eff -> (list.interpret(s, eff) as List<*>).let { it[0] to it[1] } }
        }

    private fun listDelta(qs: List<Query<Any?, Any?>>): QueryDelta<Any?, Any?> = FunctionQueryDelta(
        { evt, eff ->
            qs.mapIndexedNotNull { i, q -> q.delta.lift(evt, eff)?.let { i.toString() to it } }.toMap()
                .takeIf { it.isNotEmpty() }?.let { CRDTState(it) }
        },
        { s, eff ->
            val group = s?.asUnboundedGroup()?.value
            qs.mapIndexed { i, q -> q.delta.interpret(group?.get(i.toString()), eff) }
        },
    )

    private fun tuple(op: PrimitiveOperation, n: Num): CRDTState =
        CRDTState(StateNode(PrimitiveCommands(listOf(op)), StatePayload.Tuple.values(listOf(n))))

    private fun firstNum(s: CRDTState?): Num? =
        (s?.state?.value()?.payload as? StatePayload.Tuple)?.value?.firstOrNull()?.value()

    private fun List<QJson>.arg(i: Int): QJson = getOrNull(i) ?: throw IllegalArgumentException("Missing parameter $i")

    private fun path(json: QJson): List<String> =
        (json as? QArray)?.value?.map(::string) ?: throw IllegalArgumentException("Not a path: $json")

    private fun literal(json: QJson): Any? = when (json) {
        is QJsonPrimitive.QString -> json.value
        is QJsonPrimitive.QBoolean -> json.value
        is QJsonPrimitive.QLong -> json.value
        is QJsonPrimitive.QDouble -> json.value
        QJsonPrimitive.QNull -> null
        else -> throw IllegalArgumentException("Not a value: $json")
    }

    private fun string(json: QJson): String = literal(json) as? String ?: throw IllegalArgumentException("Not a string: $json")

    private fun number(json: QJson): Number = literal(json) as? Number ?: throw IllegalArgumentException("Not a number: $json")

    private fun boolean(json: QJson): Boolean = literal(json) as? Boolean ?: throw IllegalArgumentException("Not a boolean: $json")

    private companion object {
        val NAME_PATH = listOf("name")
    }
}
