/*
 * Lets a preview stub fill any member by throwing NotImplementedError, since Nothing fits every
 * type.
 */
package com.evtara.media.sdk.preview

internal fun PREVIEW(): Nothing = throw NotImplementedError("This has not been implemented for preview purposes")
