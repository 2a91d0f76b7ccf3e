/*
 * Builds leader view models by direct construction and holds I18N and the color resource provider
 * as its dependencies. The section view model receives this factory itself, along with the label
 * and table navigation data taken from the keyed label.
 */
package com.evtara.media.sdk.viewmodel.widgets.leaders

import com.evtara.media.sdk.model.configuration.KeyedLabelWithTableData
import com.evtara.media.sdk.resource.ColorResourceProvider
import com.evtara.media.sdk.usecase.widgets.LeaderData
import com.evtara.media.sdk.viewmodel.leagues.LeadersListener
import com.evtara.media.sdk.viewmodel.leagues.LeagueLeadersSectionViewModel
import com.evtara.media.sdk.viewmodel.leagues.LeagueLeadersSectionViewModelImpl
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

/**
 * As a Koin single definition, one factory instance is shared by all its consumers.
 */
@Single
@Instrumented
class LeadersViewModelFactoryImpl(private val i18N: I18N, private val colorResourceProvider: ColorResourceProvider) : LeadersViewModelFactory {
    override fun createLeagueLeadersSectionViewModel(
        keyedLabel: KeyedLabelWithTableData,
        leadersDataList: List<LeaderData>,
        listener: LeadersListener
    ): LeagueLeadersSectionViewModel {
        return LeagueLeadersSectionViewModelImpl(
            i18N,
            keyedLabel.label,
            leadersDataList,
            this,
            listener,
            keyedLabel.tableNavigationData
        )
    }

    /**
     * Declares the concrete LeaderViewModelImpl as its return type, narrower than the interface's,
     * and passes in the injected color provider.
     */
    override fun createLeaderViewModel(
        data: LeaderData?,
        teamLogoHidden: Boolean,
        useTeamColor: Boolean,
        listener: LeadersListener
    ): LeaderViewModelImpl {
        return LeaderViewModelImpl(data, teamLogoHidden, useTeamColor, listener, colorResourceProvider)
    }

    /**
     * Sub-leader rows take no injected dependencies.
     */
    override fun createSubLeaderViewModel(data: LeaderData?, itemIndex: Int, listener: LeadersListener): SubLeaderViewModel =
        SubLeaderViewModelImpl(data, itemIndex, listener)
}
