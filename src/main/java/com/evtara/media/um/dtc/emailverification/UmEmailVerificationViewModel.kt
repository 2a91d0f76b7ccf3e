/*
 * Defines what the email verification screen exposes to views: a legal footer and a publisher
 * whose emitted content view models replace one another.
 */
package com.evtara.media.um.dtc.emailverification

import com.evtara.media.um.viewmodel.common.UmLegalFooterViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
public interface UmEmailVerificationViewModel : ViewModel {
    public val legalFooter: UmLegalFooterViewModel
    public val content: Publisher<UmEmailVerificationContentViewModel>
}
