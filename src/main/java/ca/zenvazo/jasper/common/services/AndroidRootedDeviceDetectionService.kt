/*
 * Answers whether the device looks rooted by creating a RootBeer checker on the given context for
 * each call and returning its isRooted result.
 */
package ca.zenvazo.jasper.common.services

import android.content.ContextWrapper

import ca.zenvazo.jasper.security.JasperRootedDeviceDetectionService

import com.newrelic.agent.android.instrumentation.Instrumented
import com.scottyab.rootbeer.RootBeer

@Instrumented
class AndroidRootedDeviceDetectionService(
    private val application: ContextWrapper
) : JasperRootedDeviceDetectionService {
    override fun isRooted(): Boolean = RootBeer(application).isRooted
}
