package ca.zenvazo.jasper.viewmodels.player.watchnext

/**
 * Why no watch-next recommendations are offered; the message tells the cause.
 */
class WatchNextError(val watchNextErrorCause: WatchNextErrorCause) : Throwable(watchNextErrorCause.message)
