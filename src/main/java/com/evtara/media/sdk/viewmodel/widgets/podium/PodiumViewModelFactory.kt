package com.evtara.media.sdk.viewmodel.widgets.podium

interface PodiumViewModelFactory {
    fun createPodiumCompetitorViewModel(data: PodiumCompetitorData): PodiumCompetitorViewModel
}
