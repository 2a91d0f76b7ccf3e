package ca.zenvazo.jasper.viewmodels.player.control.component

import com.dralanor.trikot.viewmodels.ButtonViewModel

/**
 * The live indicator button: tapping it resumes to the live edge.
 */
interface JasperLiveIndicatorViewModel : ButtonViewModel
