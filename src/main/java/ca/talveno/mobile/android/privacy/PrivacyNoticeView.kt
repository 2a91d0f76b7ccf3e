package ca.talveno.mobile.android.privacy

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import ca.talveno.mobile.android.ui.SportsTheme
import ca.talveno.mobile.android.ui.components.SportsTopAppBar
import com.evtara.media.sdk.viewmodel.more.privacynotice.PrivacyNoticeViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDHtmlText
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDLazyColumnIndexed

/**
 * The privacy notice page: the top app bar over the notice's sections, each an HTML title and
 * an HTML text whose links open through the view model.
 */
@Composable
fun PrivacyNoticeView(viewModel: PrivacyNoticeViewModel) {
    SportsTheme {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(SportsTheme.colors.primaryBackgroundColor)
                .systemBarsPadding()
        ) {
            SportsTopAppBar(content = viewModel.topAppBarContent)
            VMDLazyColumnIndexed(
                columnViewModel = viewModel.sections,
                modifier = Modifier.fillMaxSize(),
                defaultPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp)
            ) { _, section ->
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    VMDHtmlText(
                        viewModel = section.title,
                        style = SportsTheme.typography.dialogTitle.copy(color = SportsTheme.colors.primaryTextColor)
                    )
                    VMDHtmlText(
                        viewModel = section.content,
                        style = SportsTheme.typography.primary.copy(color = SportsTheme.colors.primaryTextColor),
                        linkStyle = SpanStyle(
                            color = SportsTheme.colors.brandRedTextColor,
                            textDecoration = TextDecoration.Underline
                        )
                    )
                }
            }
        }
    }
}
