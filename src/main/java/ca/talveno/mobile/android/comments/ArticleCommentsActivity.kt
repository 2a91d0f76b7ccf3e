/*
 * Opens the comments screen for one article on top of the shared WebView comments activity. Its
 * two intent factories both put a JSON-encoded navigation string into the intent extra. The detail
 * controller is looked up lazily and exposed as the controller the base class uses.
 */
package ca.talveno.mobile.android.comments

import android.content.Context
import android.content.Intent
import ca.talveno.mobile.android.common.utils.extraSerializedData
import com.evtara.media.sdk.factories.JsonParserFactory
import com.evtara.media.sdk.viewmodel.comments.details.CommentsDetailsNavigationData
import com.evtara.media.sdk.viewmodel.comments.details.CommentsDetailsViewModelController
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class ArticleCommentsActivity : BaseCommentsActivity() {
    companion object {
        fun intent(
            context: Context,
            navigationData: String,
        ): Intent = Intent(
            context,
            ArticleCommentsActivity::class.java
        ).extraSerializedData(navigationData)

        /**
         * Wraps the id in CommentsDetailsNavigationData and encodes it with the default JSON
         * parser, so callers that only have an article id produce the same extra format as
         * intent().
         */
        fun intentWithArticleId(
            context: Context,
            articleId: String,
        ): Intent = intent(
            context = context,
            navigationData = JsonParserFactory.default.encodeToString(
                CommentsDetailsNavigationData.serializer(),
                CommentsDetailsNavigationData(articleId)
            )
        )

        private fun createViewModelController(activity: ArticleCommentsActivity): CommentsDetailsViewModelController =
            activity.getViewModelController(CommentsDetailsViewModelController::class)
    }

    /**
     * The lookup is deferred until the first read rather than done during construction, and then
     * reused for the life of the activity.
     */
    private val viewModelControllerLazy by lazy { createViewModelController(this) }

    override val viewModelController: CommentsDetailsViewModelController
        get() = viewModelControllerLazy
}
