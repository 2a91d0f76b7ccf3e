/*
 * Keeps the last brand config as a Java-serialized object in the app's cache directory and reads
 * it back when the network cannot deliver one. getConfigForBrand reads the cached file and falls
 * back to the bundled crave_config.json only for Crave. It reports onResult or onError.
 * setConfigForBrand clears the old file via verify, writes the new one and, on failure, deletes it
 * and tries once more.
 */
package ca.zenvazo.lib.brand.offline

import android.content.Context

import ca.zenvazo.lib.brand.Brand
import ca.zenvazo.lib.brand.bean.BrandConfigData
import ca.zenvazo.lib.brand.logic.BrandConfigController
import ca.zenvazo.lib.brand.network.LanguageDeserializer
import ca.zenvazo.lib.vidi.util.ApplicationUtil

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.newrelic.agent.android.instrumentation.Instrumented

import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

@Instrumented
class BrandConfigOffline(private val context: Context) {
    private val fileName = "brand_config.txt"

    private fun getConfig(brandName: String): BrandConfigData? {
        var rc: BrandConfigData? = null
        val configFile = File(context.cacheDir, fileName)
        if (configFile.exists()) {
            // Any read or cast failure, such as a corrupt or incompatible file, yields null and
            // falls through to the bundled fallback check.
            rc = try {
                configFile.inputStream().use { fileIn ->
                    val objectIn = ObjectInputStream(fileIn)
                    objectIn.use { stream -> stream.readObject() as BrandConfigData }
                }
            } catch (e: Exception) {
                null
            }
        }

        // Fall back to the bundled config for Crave when nothing is cached
        if (rc == null && brandName.equals(other = Brand.CRAVE.name, ignoreCase =  true)) {
            val gsonBuilder = GsonBuilder()
            gsonBuilder.registerTypeAdapter(BrandConfigData::class.java, LanguageDeserializer())
            val gson: Gson = gsonBuilder.create()
            val brandConfigJson: String = ApplicationUtil.getAsset(context, "crave_config.json")
            rc = gson.fromJson(brandConfigJson, BrandConfigData::class.java)
        }

        return rc
    }

    /**
     * Deletes an existing file so the write starts from scratch, or creates missing parent
     * directories so the output stream can be opened.
     */
    private fun verify(configFile: File) {
        if (configFile.exists()) {
            configFile.delete()
        } else {
            configFile.parentFile?.mkdirs()
        }
    }

    fun getConfigForBrand(brandName: String, callback: BrandConfigController.Callback) {
        val brandConfig: BrandConfigData? = getConfig(brandName = brandName)

        if (brandConfig != null) {
            callback.onResult(brandConfig)
        } else {
            callback.onError()
        }
    }

    fun setConfigForBrand(brandConfig: BrandConfigData, retry: Boolean = true) {
        val configFile = File(context.cacheDir, fileName)
        verify(configFile)

        val success = try {
            val objectOut = ObjectOutputStream(configFile.outputStream())
            // use closes the stream after writing, also when writeObject throws.
            objectOut.use { stream -> stream.writeObject(brandConfig) }
            true
        } catch (e: Exception) {
            false
        }

        if (success.not()) {
            // retry is false on the second call, so a persistent failure stops after two attempts
            // and is not reported to the caller.
            if (retry) {
                try { configFile.delete() } catch (e: Exception) { /* Already attempting to self correct so can ignore */ }
                setConfigForBrand(brandConfig = brandConfig, retry =  false)
            }
        }
    }
}
