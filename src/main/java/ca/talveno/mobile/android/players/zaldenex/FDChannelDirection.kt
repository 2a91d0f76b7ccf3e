/*
 * Four directions, each paired with a lowercase string value.
 */
package ca.talveno.mobile.android.players.zaldenex

enum class FDChannelDirection(val value: String) {
	LEFT("left"),
	RIGHT("right"),
	UP("up"),
	DOWN("down"),
}
