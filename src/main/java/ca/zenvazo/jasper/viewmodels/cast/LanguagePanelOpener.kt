package ca.zenvazo.jasper.viewmodels.cast

/**
 * The cast remote's language button action ([LanguageButtonSetup]): asks the delegate to open the
 * language panel; with no delegate it does nothing.
 */
internal class LanguagePanelOpener(private val viewModel: JasperCastRemoteViewModelImpl) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        viewModel.delegate?.openLanguagePanel()
    }
}
