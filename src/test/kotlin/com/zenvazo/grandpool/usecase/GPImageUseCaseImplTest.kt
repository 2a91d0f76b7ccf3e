package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.model.GPPoolMetadata
import com.zenvazo.grandpool.model.Pool
import com.zenvazo.grandpool.platform.GPScreenDensity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class GPImageUseCaseImplTest {
    private val pool = Pool(
        id = 1,
        metadata = GPPoolMetadata(
            listOf(
                GPPoolMetadata.ImageUrl("performer", "https://img/%format%/%dpi%/p%performer_id%.png"),
                GPPoolMetadata.ImageUrl("team", "https://img/%format%/%dpi%/t%team_id%.png"),
                GPPoolMetadata.ImageUrl("team", "https://other/%team_id%"),
            )
        )
    )
    private val useCase = GPImageUseCaseImpl(GPScreenDensity.HDPI)

    @Test
    fun fillsTheFirstMatchingTemplate() {
        assertEquals(
            "https://img/draft_listing/hdpi/p7.png",
            useCase.getPerformerImageUrl(pool, GPImageUseCase.ImageType.Performer.DRAFT_LISTING, 7)
        )
        assertEquals(
            "https://img/team_cut/hdpi/t4.png",
            useCase.getTeamImageUrl(pool, GPImageUseCase.ImageType.Team.TEAM_CUT, 4)
        )
    }

    @Test
    fun givesNoUrlWithoutATemplate() {
        assertNull(
            useCase.getTeamImageUrl(pool.copy(metadata = GPPoolMetadata()), GPImageUseCase.ImageType.Team.TEAM_FULL, 4)
        )
    }
}
