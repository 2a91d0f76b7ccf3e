/*
 * A marker type that adds no members to identifiable content.
 */
package com.zenvazo.grandpool.viewmodel.myteam

import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface GPAdCompatibleListItemViewModel : VMDIdentifiableContent
