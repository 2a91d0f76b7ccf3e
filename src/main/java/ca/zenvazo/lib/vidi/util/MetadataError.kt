package ca.zenvazo.lib.vidi.util

/**
 * The error body of a failed content API request: an error code (e.g. 403.72) and its message.
 */
class MetadataError(val code: Double, val message: String)
