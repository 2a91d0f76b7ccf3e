/*
 * Concrete substitution row whose extra members are all fixed when the object is built. The caller
 * supplies the dark row flag. The replaced player's label text comes from getPlayerLabelText,
 * applied to the substitution's replacedPlayerDetails. The arrows image is the same bundled
 * resource for every row.
 */
package com.evtara.media.sdk.viewmodel.widgets.soccerplays.substitutions

import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.datacrunch.Competitor
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.widgets.NextGenSubstitution
import com.evtara.media.sdk.viewmodel.components.MutableRawValueImageViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class SubstitutionListItemViewModelImpl(
    substitution: NextGenSubstitution,
    team: Competitor,
    widgetsListener: WidgetsListener,
    configurationUseCase: ConfigurationUseCase,
    override val isDarkRow: Boolean,
    logoType: LogoType
) : SubstitutionListItemViewModel(team, widgetsListener, configurationUseCase, substitution, logoType) {

    /**
     * Computed once at construction. Later changes to the substitution object will not update this
     * label.
     */
    override val replacedPlayerNameLabel: LabelViewModel = MutableRawValueLabelViewModel(
        rawText = getPlayerLabelText(substitution.replacedPlayerDetails),
    )

    /**
     * No URL is involved, so this image is always the bundled SUBSTITUTION_ARROWS resource.
     */
    override val tradeArrows: ImageViewModel = MutableRawValueImageViewModel(
        rawImageResource = ZenvaZoImageResources.SUBSTITUTION_ARROWS
    )
}
