/*
 * Error carrying the message of an UpNextErrorCause.
 */
package ca.zenvazo.jasper.player.provider.impl

class UpNextError(upNextErrorCause: UpNextErrorCause) : Throwable(upNextErrorCause.message)
