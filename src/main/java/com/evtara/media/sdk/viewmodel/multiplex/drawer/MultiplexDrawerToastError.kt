/*
 * Error kinds the multiplex drawer toast can show, including a NONE value.
 */
package com.evtara.media.sdk.viewmodel.multiplex.drawer

enum class MultiplexDrawerToastError {
    NONE,
    VIDEO_LIMIT_REACH,
    CONTENT_HANGING
}
