package com.pelnevel.appanalyzer

import android.content.Context
import com.opencsv.CSVReader
import java.io.File
import java.io.FileReader
import java.util.zip.ZipFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CsvReportManagerTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val config = Config(context, context.getSharedPreferences("CsvReportManagerTest", Context.MODE_PRIVATE))
    private val store = CsvReportManager(context, config)

    private fun rows(type: String, version: String): List<Array<String>> =
        File(context.filesDir, "pelnevel_qoe_monitor/reports/$type/$version-$type.csv")
            .takeIf { it.exists() }?.let { file -> CSVReader(FileReader(file)).use { it.readAll() } } ?: emptyList()

    @Test
    fun aMeasuredSessionIsWrittenToTheSessionCsv() {
        Util.initDirectories(context)
        val reporter = Reporter(context, config, store)
        val session = SessionReport(0L).apply {
            sessionNumber = 7
            endReason = "timeout"
            networkOperator = "30272"
        }

        assertTrue(reporter.sendSession(session))

        val row = rows("session", "v8").single()
        assertEquals(99, row.size)
        assertEquals("${Util.getInstallationNumber()}7", row[1])
        assertEquals("", row[3]) // no location: its columns stay blank
        assertEquals("30272", row[55])
        assertEquals("timeout", row[70])
    }

    @Test
    fun ignoredRadioReportsAndLocationlessColumnsAreLeftOutAndAMissingFolderDropsTheRow() {
        val ignored = RadioLte().apply { ignored = true }
        val located = RadioLte().apply {
            cellId = 1234
            hasLocation = true
            latitude = 45.5
        }
        // Before the folders exist the row is dropped, without an error.
        store.saveRadioLte(arrayOf(located))
        assertEquals(emptyList<Array<String>>(), rows("radio_lte", "v4"))

        Util.initDirectories(context)
        store.saveRadioLte(arrayOf(ignored, located))

        val row = rows("radio_lte", "v4").single()
        assertEquals("1234", row[3])
        assertTrue(row[10].startsWith("45.5"))
        assertEquals("", row[12]) // accuracy unknown
    }

    @Test
    fun writtenReportsAreZippedIntoABatchAndLeaveTheReportsFolder() {
        Util.initTrafficPrefs(context)
        Util.initDirectories(context)
        ReportsSender(context, config, null)
        store.saveSession(SessionReport(0L).apply { sessionNumber = 3 })
        val report = File(context.filesDir, "pelnevel_qoe_monitor/reports/session/v8-session.csv")
        assertTrue(report.exists())

        ReportsSender.runBatchCreation()

        val batch = File(context.filesDir, "pelnevel_qoe_monitor/batches").listFiles()!!.single()
        ZipFile(batch).use { zip -> assertEquals(listOf("v8-session"), zip.entries().toList().map { it.name }) }
        assertTrue(!report.exists())
    }
}
