package ca.zenvazo.lib.brand.logic

import ca.zenvazo.lib.brand.Brand
import ca.zenvazo.lib.brand.bean.BrandConfigData
import ca.zenvazo.lib.brand.network.BrandConfigNetwork
import ca.zenvazo.lib.brand.offline.BrandConfigOffline
import com.google.gson.Gson
import java.io.IOException
import okhttp3.Request
import okio.Timeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A brand config fetched over the network is cached, and a later failed fetch falls back to that
 * cached copy; with nothing cached for a brand other than Crave the failure reaches the caller.
 */
@RunWith(RobolectricTestRunner::class)
class BrandConfigControllerTest {
    private val config: BrandConfigData =
        Gson().fromJson("""{"messageHash":{"en":{"title":"Live"}}}""", BrandConfigData::class.java)

    /** Answers each request with the next outcome: a config, or null for a network failure. */
    private class ScriptedApi(private val outcomes: MutableList<BrandConfigData?>) : BrandConfigNetwork.Api {
        override fun getConfigForBrand(brandConfigUrl: String): Call<BrandConfigData> =
            ScriptedCall(outcomes.removeAt(0))
    }

    private class ScriptedCall(private val body: BrandConfigData?) : Call<BrandConfigData> {
        override fun enqueue(callback: Callback<BrandConfigData>) {
            if (body != null) callback.onResponse(this, Response.success(body))
            else callback.onFailure(this, IOException("offline"))
        }
        override fun execute(): Response<BrandConfigData> = throw UnsupportedOperationException()
        override fun isExecuted() = true
        override fun cancel() {}
        override fun isCanceled() = false
        override fun clone(): Call<BrandConfigData> = ScriptedCall(body)
        override fun request(): Request = Request.Builder().url("https://config.invalid/brand.json").build()
        override fun timeout(): Timeout = Timeout.NONE
    }

    private class Results : BrandConfigController.Callback {
        val configs = mutableListOf<BrandConfigData>()
        var errors = 0
        override fun onError() { errors++ }
        override fun onResult(brandConfig: BrandConfigData) { configs += brandConfig }
    }

    @Test
    fun failedFetchFallsBackToTheCachedConfig() {
        val context = RuntimeEnvironment.getApplication()
        val network = BrandConfigNetwork("https://config.invalid/brand.json", ScriptedApi(mutableListOf(config, null)))
        val controller = BrandConfigController(network, BrandConfigOffline(context))
        val results = Results()

        controller.getConfigForBrand(Brand.TSN.brandName, results)
        controller.getConfigForBrand(Brand.TSN.brandName, results)

        assertEquals(0, results.errors)
        assertEquals(2, results.configs.size)
        assertEquals(config, results.configs[1])
        assertNotSame(results.configs[0], results.configs[1])
    }

    @Test
    fun failedFetchWithNothingCachedReportsAnError() {
        val context = RuntimeEnvironment.getApplication()
        val network = BrandConfigNetwork("https://config.invalid/brand.json", ScriptedApi(mutableListOf(null)))
        val results = Results()

        BrandConfigController(network, BrandConfigOffline(context)).getConfigForBrand(Brand.TSN.brandName, results)

        assertEquals(1, results.errors)
        assertTrue(results.configs.isEmpty())
    }
}
