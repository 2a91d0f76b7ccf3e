/*
 * Builds the header row shown above suggested leagues and teams. Its single label's text is looked
 * up once through I18N at construction and wrapped in a one-value stream.
 */
package com.evtara.media.sdk.viewmodel.leagues

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.viewmodel.components.label
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class RecommendationHeaderListItemViewModelImpl(
    i18N: I18N
) : MutableListItemViewModel(), RecommendationHeaderListItemViewModel {
    override val title: LabelViewModel = label {
        text = just(i18N[KWordTranslation.SEARCH_CATEGORY_LEAGUES_TEAMS_BUTTON_TITLE_SUGGESTION])
    }

    /**
     * A constant id, shared by every instance of this header.
     */
    override var comparableId: String = "RecommendationHeaderListItemViewModel"
}
