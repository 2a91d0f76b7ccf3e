/*
 * Describes a list row for one showcased event. The row exposes a plain name string plus a logo
 * image, a name image, a name label and a date label for display.
 */
package com.evtara.media.sdk.viewmodel.leagues

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface ShowcasedEventItemViewModel : ListItemViewModel {
    val name: String

    val logoImage: ImageViewModel

    val nameImage: ImageViewModel

    val nameLabel: LabelViewModel

    val dateLabel: LabelViewModel
}
