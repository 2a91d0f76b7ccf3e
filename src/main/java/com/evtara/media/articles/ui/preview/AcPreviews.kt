/*
 * Marking a composable with this annotation previews it on a medium phone, a medium tablet and a
 * 1200 by 720 dp spec, each with a background.
 */
package com.evtara.media.articles.ui.preview

import androidx.compose.ui.tooling.preview.Preview

@Preview(device = "id:medium_phone", showBackground = true)
@Preview(device = "id:medium_tablet", showBackground = true)
@Preview(
    device = "spec:width=1200dp,height=720dp,dpi=420,isRound=false,chinSize=0dp,orientation=portrait",
    showBackground = true
)
annotation class AcPreviews
