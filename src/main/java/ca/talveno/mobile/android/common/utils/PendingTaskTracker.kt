package ca.talveno.mobile.android.common.utils

/**
 * Counts tasks in progress and runs a callback once every task added has completed (at once, when
 * none is pending).
 */
class PendingTaskTracker {
    private var pending = 0
    private var onComplete: (() -> Unit)? = null

    @Synchronized
    fun addTask() {
        pending++
    }

    fun completeTask() {
        val callback = synchronized(this) {
            if (pending > 0) pending--
            onComplete.takeIf { pending == 0 }?.also { onComplete = null }
        }
        callback?.invoke()
    }

    fun onAllTasksComplete(callback: () -> Unit) {
        val now = synchronized(this) {
            (pending == 0).also { if (!it) onComplete = callback }
        }
        if (now) callback()
    }
}
