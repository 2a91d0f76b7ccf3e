package ca.zenvazo.lib.vidi.util.log

/**
 * One log line (Verbose, Debug, Info, Warn, Error or Wtf) handed to each [LogTarget].
 */
abstract class LogEvent
