package ca.zenvazo.jasper.telemetry.listeners

/**
 * Writes the player's log lines to the standard output.
 */
class SimpleConsoleLogger : ConsoleLogger {
    override fun println(message: String) {
        kotlin.io.println(message)
    }
}
