/*
 * Pairs the two play triggers with snake_case labels ending in "_triggered".
 */
package ca.zenvazo.jasper.analytics.newrelic

enum class JasperNewRelicPlayMethod(val newRelicName: String) {
    UP_NEXT("up_next_triggered"),
    USER("user_triggered");
}
