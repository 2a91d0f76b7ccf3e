/*
 * Filters log calls by severity, prints those that pass to a console logger and, while debug
 * logging is on, keeps a history of the latest printed lines in a behavior subject. Each call
 * reaches the optional delegate first; then the stored level, or the global debug mode flag,
 * decides printing. Changing the level publishes it and empties the history, and a companion
 * singleton forwards static-style calls.
 */
package ca.zenvazo.jasper.telemetry.dispatchers

import ca.zenvazo.jasper.JasperConfiguration
import ca.zenvazo.jasper.api.config.JasperPickerValue
import ca.zenvazo.jasper.telemetry.listeners.ConsoleLogger
import ca.zenvazo.jasper.telemetry.listeners.SimpleConsoleLogger

import com.dralanor.trikot.foundation.ref.weakAtomicReference
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.atomicfu.atomic

@Instrumented
class JasperLogger(
    internal var consoleLogger: ConsoleLogger = SimpleConsoleLogger()
) {
    private val logLevelRef = atomic(LogLevel.ERROR)
    private var currentLogLevel: LogLevel
        get() = logLevelRef.value
        set(value) {
            logLevelRef.value = value
        }

    internal var logLevelPublisher: BehaviorSubject<LogLevel> = Publishers.behaviorSubject(currentLogLevel)
    internal val debugLogStack: BehaviorSubject<ArrayDeque<String>> = Publishers.behaviorSubject(ArrayDeque())
    var delegate: DispatcherDelegate? by weakAtomicReference()

    fun e(tag: String, message: String) = log(LogLevel.ERROR, tag, message)
    fun w(tag: String, message: String) = log(LogLevel.WARN, tag, message)
    @Suppress("unused")
    @Deprecated(
        message = "Log level INFO is no longer used; use DEBUG instead for debug logs.",
        replaceWith = ReplaceWith("d(tag, message)")
    )
    fun i(tag: String, message: String) = log(LogLevel.INFO, tag, message)
    fun d(tag: String, message: String) = log(LogLevel.DEBUG, tag, message)
    fun v(tag: String, message: String) = log(LogLevel.VERBOSE, tag, message)

    var logLevel: LogLevel
        get() = currentLogLevel
        set(value) {
            var resolvedLogLevel = value
            // INFO is never stored: it is swapped for DEBUG after a warning, and that warning is
            // itself filtered against the old level.
            if (resolvedLogLevel == LogLevel.INFO) {
                w(TAG, "Log level INFO is deprecated. Using DEBUG instead.")
                resolvedLogLevel = LogLevel.DEBUG
            }

            // Setting the current level again does nothing, so subscribers see no repeat and the
            // history survives; a real change writes the field before publishing, so listeners
            // reading logLevel already get the new value.
            if (this.currentLogLevel != resolvedLogLevel) {
                this.currentLogLevel = resolvedLogLevel
                this.logLevelPublisher.value = resolvedLogLevel
                this.clearDebugLog()
            }
        }

    internal fun clearDebugLog() {
        // Uses the same lock as the append in log, so a clear cannot be overwritten by a copy
        // taken before it.
        synchronized(debugLogStack) { debugLogStack.value = ArrayDeque() }
    }

    fun log(type: LogLevel, tag: String, message: String) {
        // The delegate gets every call with the raw message, whatever the level filter decides.
        delegate?.onLog(type, tag, message)

        val debugModeEnabled = JasperConfiguration.debugModeEnabled.value == true
        // Lower ordinals are more severe: at level WARN (2), e (1) and w (2) pass while d (4) is
        // dropped; at NONE (0) only a NONE-typed call passes.
        val shouldLog = (type.ordinal <= this.currentLogLevel.ordinal) || debugModeEnabled
        if (shouldLog) {
            // Uses the first letter of the level name, so d("Net", "ok") prints "D/Net: ok".
            val message = "${type.name.take(1)}/$tag: $message"
            consoleLogger.println(message)
            // Only a level of exactly DEBUG counts, so at VERBOSE lines print but are not stored
            // unless debug mode is on.
            val isDebugLoggingEnabled = (currentLogLevel == LogLevel.DEBUG || debugModeEnabled)
            if (isDebugLoggingEnabled) {
                synchronized(debugLogStack) {
                    val stack = ArrayDeque(debugLogStack.value.orEmpty())
                    // The debug log keeps at most the 200 latest entries
                    if (stack.size >= 200) {
                        stack.removeFirst()
                    }
                    stack.addLast(message)
                    // Assigning the copy publishes it, so a stack already published never changes.
                    debugLogStack.value = stack
                }
            }
        }
    }

    @Instrumented
    interface DispatcherDelegate {
        fun onLog(type: LogLevel, tag: String, message: String)
    }

    @Instrumented
    enum class LogLevel: JasperPickerValue {
        NONE, ERROR, WARN, INFO, DEBUG, VERBOSE;

        override fun displayName() = name
        override fun key() = name
    }

    companion object {
        val instance = JasperLogger()
        /**
         * The property instance already compiles to a Java getInstance getter, so this function is
         * renamed requireInstance on the JVM to avoid a signature clash.
         */
        @JvmName("requireInstance")
        fun getInstance(): JasperLogger = instance
        private const val TAG = "JasperLogger"
        @Suppress("unused")
        fun e(tag: String, message: String) = instance.e(tag, message)
        @Suppress("unused")
        fun w(tag: String, message: String) = instance.w(tag, message)
        @Suppress("unused")
        @Deprecated(
            message = "Log level INFO is no longer used; use DEBUG instead for debug logs.",
            replaceWith = ReplaceWith("d(tag, message)")
        )
        fun i(tag: String, message: String) = instance.i(tag, message)
        @Suppress("unused")
        fun d(tag: String, message: String) = instance.d(tag, message)
        @Suppress("unused")
        fun v(tag: String, message: String) = instance.v(tag, message)
    }
}
