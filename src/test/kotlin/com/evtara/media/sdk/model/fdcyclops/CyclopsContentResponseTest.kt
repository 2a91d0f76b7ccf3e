package com.evtara.media.sdk.model.fdcyclops

import camera.Layout
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

/** A Cyclops content response decodes its camera groups, each laid out by its name. */
class CyclopsContentResponseTest {

    @Test
    fun groupsAreLaidOutByTheirNamesIgnoringCase() {
        val response = Json.decodeFromString(
            CyclopsContentResponse.serializer(),
            """{"content":{"group_info":{"default_group_id":"2","groups":[
              {"id":"1","name":"Left","subchannels":[{"id":"10","index":"0"}]},
              {"id":"2","name":"BIRDVIEW"},
              {"id":"3","name":"Bench"}]}}}""",
        )

        val groups = response.content.groupInfo.groups
        assertEquals(listOf(Layout.LEFT, Layout.BIRDVIEW, Layout.UNKNOWN), groups.map { it.getLayout() })
        assertEquals("10", groups.first().subchannels.single().id)
    }
}
