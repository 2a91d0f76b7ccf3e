/*
 * Describes the share tab: a title, label buttons to copy a link or embed code, each paired with a
 * success message label, buttons for three social networks, and a publisher of the share link for
 * each network.
 */
package ca.zenvazo.jasper.viewmodels.player.settings

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.extensions.JasperLabelButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import org.reactivestreams.Publisher

@JasperInternalAPI
public interface JasperShareViewModel : ViewModel {
    public val title: LabelViewModel

    public val copyLinkButton: JasperLabelButtonViewModel
    public val copyLinkSuccessMessage: LabelViewModel
    public val copyEmbedButton: JasperLabelButtonViewModel
    public val copyEmbedSuccessMessage: LabelViewModel
    public val facebookShareButton: JasperLabelButtonViewModel
    public val twitterShareButton: JasperLabelButtonViewModel
    public val linkedInShareButton: JasperLabelButtonViewModel

    /**
     * Each link is a Publisher rather than a fixed String, so it can emit a new value after
     * binding.
     */
    public val facebookShareLink: Publisher<String>
    public val linkedInShareLink: Publisher<String>
    public val twitterShareLink: Publisher<String>
}
