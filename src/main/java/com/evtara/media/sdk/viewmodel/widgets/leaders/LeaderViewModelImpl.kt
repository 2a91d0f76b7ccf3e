/*
 * Maps one optional LeaderData into a leader list row, filling each label and image from the data
 * with fallbacks, so a null or partial record still builds. The row is hidden when data is null or
 * the last name is empty. The color comes from the data when useTeamColor is set, otherwise from
 * the brand red resource. Tapping the row asks the listener to open player details when an
 * identifier exists.
 */
package com.evtara.media.sdk.viewmodel.widgets.leaders

import com.evtara.media.sdk.extensions.defaultIfEmpty
import com.evtara.media.sdk.extensions.toColor
import com.evtara.media.sdk.resource.ZenvaZoColorResource
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.resource.ColorResourceProvider
import com.evtara.media.sdk.usecase.widgets.LeaderData
import com.evtara.media.sdk.viewmodel.components.MutableRawValueImageViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.evtara.media.sdk.viewmodel.components.mutable.MutableRawListItemViewModel
import com.evtara.media.sdk.viewmodel.components.remoteImage
import com.evtara.media.sdk.viewmodel.leagues.LeadersListener
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
class LeaderViewModelImpl(
    data: LeaderData?,
    teamLogoHidden: Boolean,
    useTeamColor: Boolean,
    listener: LeadersListener,
    colorResourceProvider: ColorResourceProvider
) : MutableRawListItemViewModel(data == null || data.lastName.isEmpty()), LeaderViewModel {

    /**
     * With null data or a null identifier, toString on the null gives the text "null" as the id.
     */
    override var comparableId = data?.playerIdentifier?.playerId.toString()

    override val image = remoteImage(data?.playerImageUrl, ZenvaZoImageResources.SPORT_PLAYER_PLACEHOLDER)

    override val teamLogo = MutableRawValueImageViewModel(data?.teamLogoUrl, rawHidden = teamLogoHidden, rawPlaceholder = ZenvaZoImageResources.TEAM_PLACEHOLDER)

    override val color = if (useTeamColor) data?.color.toColor() else colorResourceProvider.getColor(ZenvaZoColorResource.BRAND_RED)

    override val position = MutableRawValueLabelViewModel(data?.position.defaultIfEmpty("-"))

    /**
     * The number label is hidden when the number is empty, and also when either data or the number
     * is null.
     */
    override val playerNumber = MutableRawValueLabelViewModel(data?.number, rawHidden = data?.number?.isEmpty() ?: true)

    override val firstName = MutableRawValueLabelViewModel(data?.firstName ?: "")

    override val lastName = MutableRawValueLabelViewModel(data?.lastName ?: "")

    override val statName = MutableRawValueLabelViewModel(data?.statName.defaultIfEmpty("-"))

    override val statValue = MutableRawValueLabelViewModel(data?.statValue.defaultIfEmpty("-"))

    override var action: Publisher<ViewModelAction> = just(
        ViewModelAction {
            // Tapping does nothing when data or its player identifier is null.
            data?.playerIdentifier?.let { listener.navigateToPlayerDetails(playerIdentifier = it) }
        }
    )
}
