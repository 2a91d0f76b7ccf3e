/*
 * Throwable that carries an UpNextErrorCause and takes that cause's message as its own.
 */
package ca.zenvazo.jasper.player

class UpNextError(val upNextErrorCause: UpNextErrorCause) : Throwable(upNextErrorCause.message)
