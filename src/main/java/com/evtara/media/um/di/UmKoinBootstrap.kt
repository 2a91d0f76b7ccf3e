@file:Instrumented
package com.evtara.media.um.di

import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.module.Module
import org.koin.ksp.generated.module

/**
 * The module extension is generated from UmModule's annotations when the code is compiled.
 */
fun umKoinModule(): Module {
    return UmModule().module
}
