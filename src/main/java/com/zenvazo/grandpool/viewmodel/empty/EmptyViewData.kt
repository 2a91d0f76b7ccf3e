/*
 * Carries the icon, title, description, button label and click callback that GPEmptyViewModelImpl
 * reads once to build its image, text and button components.
 */
package com.zenvazo.grandpool.viewmodel.empty

import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.serialization.Polymorphic
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class EmptyViewData (
    val icon: VMDImageResource,
    val title: String,
    val description: String,
    val buttonTitle: String,
    @Polymorphic
    val buttonAction: () -> Unit
)
