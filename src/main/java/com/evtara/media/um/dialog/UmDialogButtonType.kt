/*
 * Kinds of dialog button: cancel, ordinary confirm, or destructive confirm.
 */
package com.evtara.media.um.dialog

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
enum class UmDialogButtonType {
    CANCEL,
    CONFIRM_NORMAL,
    CONFIRM_DESTRUCTIVE
}
