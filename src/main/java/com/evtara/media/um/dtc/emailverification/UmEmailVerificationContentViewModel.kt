/*
 * Defines the screen content for email verification as a sealed interface with two variants: code
 * entry, with labels, inputs, verify and resend buttons and error display, and success, with an
 * image, a title, a subtitle and a button. Because it is sealed, a `when` over the content can
 * cover both variants without an else branch.
 */
package com.evtara.media.um.dtc.emailverification

import com.evtara.media.um.viewmodel.common.UmLoadingButtonViewModel
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.InputTextViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
public sealed interface UmEmailVerificationContentViewModel: ViewModel {
    
    public interface UmEmailVerificationCodeViewModel: UmEmailVerificationContentViewModel {
        public val titleLabel: LabelViewModel
        public val subtitleLabel: LabelViewModel
        public val verifyEmailLabel: LabelViewModel
        /**
         * The implementation supplies mutable inputs, but the contract exposes them read-only.
         */
        public val inputTexts: List<InputTextViewModel>
        public val verifyButton: UmLoadingButtonViewModel
        public val hasInputError: Publisher<Boolean>
        public val errorImage: ImageViewModel
        public val errorLabel: LabelViewModel
        public val resendButton: UmLoadingButtonViewModel
    }

    public interface UmEmailVerificationSuccessViewModel: UmEmailVerificationContentViewModel {
        public val image: ImageViewModel
        public val title: LabelViewModel
        public val subtitle: LabelViewModel
        public val button: ButtonViewModel
    }
}
