package com.evtara.media.sdk.viewmodel.widgets.podium

import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Single
@Instrumented
class PodiumViewModelFactoryImpl(private val i18N: I18N) : PodiumViewModelFactory {
    override fun createPodiumCompetitorViewModel(data: PodiumCompetitorData): PodiumCompetitorViewModel =
        PodiumCompetitorViewModelImpl(data, i18N)
}
