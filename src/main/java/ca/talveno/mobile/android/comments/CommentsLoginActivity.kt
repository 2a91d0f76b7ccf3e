/*
 * Login variant of the shared WebView comments activity. Its intent carries no extras, and it
 * supplies the login view model controller to the base class through a lazy lookup.
 */
package ca.talveno.mobile.android.comments

import android.content.Context
import android.content.Intent
import com.evtara.media.sdk.viewmodel.comments.login.CommentsLoginViewModelController
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class CommentsLoginActivity : BaseCommentsActivity() {
    companion object {
        fun intent(context: Context): Intent = Intent(
            context,
            CommentsLoginActivity::class.java
        )

        private fun createViewModelController(activity: CommentsLoginActivity): CommentsLoginViewModelController =
            activity.getViewModelController(CommentsLoginViewModelController::class)
    }

    /**
     * The controller is looked up on first access and reused afterwards.
     */
    private val viewModelControllerLazy by lazy { createViewModelController(this) }

    override val viewModelController: CommentsLoginViewModelController
        get() = viewModelControllerLazy
}
