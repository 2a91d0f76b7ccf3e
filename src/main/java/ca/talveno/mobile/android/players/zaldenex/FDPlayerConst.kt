/*
 * String constants for a normal channel action type, five channel directions including stop, a
 * pause play type, and forward and rewind frame directions.
 */
package ca.talveno.mobile.android.players.zaldenex

const val FD_CHANNEL_ACTIONTYPE_NORMAL = "normal"
const val FD_CHANNEL_DIRECTION_DOWN = "down"
const val FD_CHANNEL_DIRECTION_LEFT = "left"
const val FD_CHANNEL_DIRECTION_RIGHT = "right"
const val FD_CHANNEL_DIRECTION_STOP = "stop"
const val FD_CHANNEL_DIRECTION_UP = "up"

const val FD_PLAY_TYPE_PAUSE = "pause"

const val FD_FRAME_DIRECTION_FOR = "forward"
const val FD_FRAME_DIRECTION_REW = "rewind"
