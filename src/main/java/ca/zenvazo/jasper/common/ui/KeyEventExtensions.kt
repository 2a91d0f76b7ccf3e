package ca.zenvazo.jasper.common.ui

import android.view.KeyEvent

/**
 * True for the repeats a held key sends after its first key-down: the TV player and its seek bar
 * act once per press and consume the repeats.
 */
fun KeyEvent?.shouldPreventRepeatedActions(): Boolean = this != null && repeatCount > 0
