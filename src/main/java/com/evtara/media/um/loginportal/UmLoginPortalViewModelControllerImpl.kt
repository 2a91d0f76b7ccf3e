/*
 * Builds the login portal screen as a navigation bar holding the brand logo and a view model with
 * a title, a subtitle, two login buttons and a subscribe button. Every text is looked up in the
 * I18N service once, while the properties are initialized, and wrapped in a single-value stream,
 * so the strings shown do not follow later language changes. Each button's action only forwards
 * the tap to the navigationDelegate of the base controller, which chooses the next screen.
 */
package com.evtara.media.um.loginportal

import com.evtara.media.um.analytics.UmAnalyticsTracker
import com.evtara.media.um.resource.UmZenvaZoColorResource
import com.evtara.media.um.resource.UmZenvaZoImageResources
import com.evtara.media.um.resource.UmColorResourceProvider
import com.evtara.media.um.utils.rangeOf
import com.evtara.media.um.localization.UmKWordTranslation
import com.evtara.media.um.viewmodel.button
import com.evtara.media.um.viewmodel.common.MutableNavigationBarViewModel
import com.evtara.media.um.viewmodel.common.navigationBar
import com.evtara.media.um.viewmodel.component.mutable.UmMutableMultiLabelButtonViewModel
import com.evtara.media.um.viewmodel.component.mutable.multiLabelButton
import com.evtara.media.um.viewmodel.imageResource
import com.evtara.media.um.viewmodel.label
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.text.ColorTransform
import com.dralanor.trikot.viewmodels.text.RichText
import com.dralanor.trikot.viewmodels.text.RichTextRange
import com.dralanor.trikot.viewmodels.text.StyleTransform

/**
 * The default implementation of the view model controller for the login portal.
 *
 * @param i18N The i18n service.
 * @param colorResourceProvider Resource provider
 * @param analyticsTracker Analytics tracker instance.
 */
public class UmLoginPortalViewModelControllerImpl(
    i18N: I18N,
    colorResourceProvider: UmColorResourceProvider,
    analyticsTracker: UmAnalyticsTracker,
) : UmLoginPortalViewModelController(analyticsTracker = analyticsTracker) {

    // region [navigationBarViewModel]
    public override val navigationBarViewModel: MutableNavigationBarViewModel = navigationBar {
        // Only the logo image is set on the bar here.
        navigationBarImage = imageResource(UmZenvaZoImageResources.BRAND_NAV_BAR_LOGO)
    }
    // endregion

    // region [viewModel]
    public override val viewModel: UmLoginPortalViewModel = object : MutableViewModel(), UmLoginPortalViewModel {
        override val titleLabel: MutableLabelViewModel = label {
            text = just(i18N[UmKWordTranslation.LOGIN_PORTAL_TITLE])
        }

        override val subtitleLabel: MutableLabelViewModel = label {
            text = just(i18N[UmKWordTranslation.LOGIN_PORTAL_SUBTITLE])
        }

        // Built by creating the mutable view model and filling it in apply, whereas the BDU button
        // below goes through the multiLabelButton builder; both end up with two labels and an
        // action.
        override val dtcLoginMultiLabelButton: UmMutableMultiLabelButtonViewModel = UmMutableMultiLabelButtonViewModel().apply {
            firstLabel = label {
                text = just(i18N[UmKWordTranslation.LOGIN_PORTAL_DTC_FIRST_LABEL])
            }
            secondLabel = label {
                text = just(i18N[UmKWordTranslation.LOGIN_PORTAL_DTC_SECOND_LABEL])
            }
            // The lambda reads navigationDelegate when the button is tapped, not when it is built;
            // if no delegate is attached at that moment, the safe call turns the tap into a no-op.
            action = just(
                ViewModelAction {
                    navigationDelegate?.navigateToDtcLogin()
                },
            )
        }

        override val bduLoginMultiLabelButton: UmMutableMultiLabelButtonViewModel = multiLabelButton {
            firstLabel = label {
                text = just(i18N[UmKWordTranslation.LOGIN_PORTAL_BDU_FIRST_LABEL])
            }
            secondLabel = label {
                text = just(i18N[UmKWordTranslation.LOGIN_PORTAL_BDU_SECOND_LABEL])
            }
            action = just(
                ViewModelAction {
                    // Same tap-time lookup as the DTC button, asking the delegate for the BDU
                    // login screen instead.
                    navigationDelegate?.navigateToBduLogin()
                },
            )
        }

        override val subscribeButton: MutableButtonViewModel = button {
            // The full sentence and the words to emphasize come from separate translation keys, so
            // in each language the action text has to appear literally inside the full label for
            // rangeOf to locate it.
            val subscribeLabel = i18N[UmKWordTranslation.LOGIN_PORTAL_SUBSCRIBE_LABEL]
            val actionRange = subscribeLabel.rangeOf(i18N[UmKWordTranslation.LOGIN_PORTAL_SUBSCRIBE_LABEL_ACTION])
            // Two ranges cover the same span so both transforms stack: the action words are shown
            // bold and in the brand text color, and the rest of the label stays plain.
            richText = just(
                RichText(
                    text = subscribeLabel,
                    ranges = listOf(
                        RichTextRange(
                            range = actionRange,
                            transform = StyleTransform(style = StyleTransform.Style.BOLD),
                        ),
                        RichTextRange(
                            range = actionRange,
                            transform = ColorTransform(
                                colorResourceProvider.getColor(UmZenvaZoColorResource.BRAND_TEXT_COLOR),
                            ),
                        ),
                    ),
                ),
            )

            // The action belongs to the whole button, so a tap anywhere on it, not only on the
            // highlighted words, leads to the subscribe screen.
            action = just(
                ViewModelAction {
                    navigationDelegate?.navigateToSubscribe()
                },
            )
        }
    }
    // endregion
}
