/*
 * Creates track info rows and is registered with Koin as a single instance.
 */
package com.evtara.media.sdk.viewmodel.widgets.trackinfo

import com.dralanor.trikot.viewmodels.text.RichText
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Instrumented
@Single
internal class TrackInfoViewModelFactoryImpl : TrackInfoViewModelFactory {
    override fun createItemViewModel(title: String, value: RichText?, hidden: Boolean): TrackInfoItemViewModel {
        // A null value forces the row hidden even when hidden is false, so a stat with no value
        // never shows its title alone.
        return TrackInfoItemViewModelImpl(title, value, hidden || value == null)
    }
}
