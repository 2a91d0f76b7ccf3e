/*
 * Builds an injury row by giving the id, image, name, description, player identifier and listener
 * to TransactionItemViewModelImpl. It adds the status text, which the parent never receives.
 */
package com.evtara.media.sdk.viewmodel.injuries

import com.evtara.media.sdk.model.configuration.sports.PlayerIdentifier
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.evtara.media.sdk.viewmodel.teamdetails.TeamDetailsListener
import com.evtara.media.sdk.viewmodel.teamdetails.TransactionItemViewModelImpl
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class InjuryItemViewModelImpl(
    id: String,
    imageUrl: String,
    playerName: String,
    description: String,
    status: String,
    playerIdentifier: PlayerIdentifier,
    teamDetailsListener: TeamDetailsListener
) : TransactionItemViewModelImpl(
    id,
    imageUrl,
    playerName,
    description,
    playerIdentifier,
    teamDetailsListener
), InjuryItemViewModel {
    /**
     * The status string is wrapped once, when the row is built. The row exposes it only through
     * the read-only status property.
     */
    private val statusLabel: LabelViewModel = MutableRawValueLabelViewModel(status)

    override val status: LabelViewModel
        get() = statusLabel
}
