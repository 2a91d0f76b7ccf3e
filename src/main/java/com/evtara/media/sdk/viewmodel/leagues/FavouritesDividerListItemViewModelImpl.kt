/*
 * Divider row with no content of its own: it sets only a constant comparableId and an
 * accessibility label taken from I18N.
 */
package com.evtara.media.sdk.viewmodel.leagues

import com.evtara.media.localization.KWordTranslation
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
class FavouritesDividerListItemViewModelImpl(i18N: I18N) : MutableListItemViewModel(), FavouritesDividerListItemViewModel{

    override var comparableId: String = "FavouritesDividerListItem"
    /**
     * The translation is looked up once, when the instance is constructed.
     */
    override var accessibilityLabel: Publisher<String> = i18N[KWordTranslation.LEAGUES_OTHERS_LEAGUES_AND_TEAMS].just()
}
