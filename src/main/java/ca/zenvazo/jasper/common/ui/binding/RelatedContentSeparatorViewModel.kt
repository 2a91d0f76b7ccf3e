/*
 * List item with no content that marks a separator row in the related content list.
 */
package ca.zenvazo.jasper.common.ui.binding

import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class RelatedContentSeparatorViewModel : MutableViewModel(), ListItemViewModel {
    /**
     * Every instance shares this fixed id.
     */
    override var comparableId: String = "related_content_separator"
}
