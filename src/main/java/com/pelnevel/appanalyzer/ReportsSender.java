/*
 * Gathers per-type report files from the app's files directory into numbered zip batches and posts
 * them, along with stored error reports, to the configured API over HTTPS. The constructor records
 * paths and settings and starts a HandlerThread; start posts sendTask, which runs error reports,
 * batch creation and batch sending in that order whenever shouldSend allows, then reposts itself
 * after a delay that grows with retryCount. sendNow queues one unconditional run of the same steps
 * and needs a constructed instance first. All state is static and shared: sending skips a run
 * marked in progress, stopped halts new work, and blacklisted turns posting into deletion.
 */
package com.pelnevel.appanalyzer;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.Arrays;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.HttpsURLConnection;

@Instrumented
public class ReportsSender {
	/**
     * Collects stored measurement reports into zip batches and sends them, together with
     * error reports, to the server.
	 */

	private static String filesDirPath, apiBaseUrl;
	private static boolean sending;
	/**
	 * retryCount counts consecutive sendBatches runs without a successful batch and stretches the
	 * sendTask delay; lastSendTime is the last success time used by shouldSend.
	 */
	private static long retryCount, lastSendTime, startTime;

    private static String appId = "";

	private static Handler senderHandler;
	/**
	 * Base delay in milliseconds between sendTask runs: 60 s unless rapid sending supplies another
	 * value.
	 */
	private static int sendIntervalMs = 60 * 1000;
	/**
	 * Consecutive failed batch posts in one sendBatches run; reset at the run's start and on any
	 * success, and at 5 it ends the run.
	 */
	private static int failedBatchCount = 0;
	/**
	 * Set by stop; each step checks it only on entry, so work already under way is not
	 * interrupted.
	 */
	private static boolean stopped;

	/**
	 * Once true, batches and reports are deleted instead of posted; read from Config here and set
	 * when a report response mentions blacklisted.
	 */
	static boolean blacklisted;

	private TicketLogic ticketLogic;

	/**
	 * In local mode returns before anything is set, leaving senderHandler null; start then returns
	 * early and sendNow logs and returns.
	 */
	ReportsSender(Context context, Config config, Thread.UncaughtExceptionHandler crashHandler) {
		if (Config.localMode) {
			AppLog.debug("ReportsSender", "Not using API, will not send reports");
			return;
		}

		filesDirPath = context.getFilesDir().toString();
		apiBaseUrl = (new StringBuilder()).append(config.getApiUrl()).append("/2.7.0-b.1/").toString();
		blacklisted = Config.isBlacklisted();
		appId = Config.getApiKeyOrLicence();
		// Both seeded from the persisted last-success time, so the first shouldSend check measures
		// from the earlier send, not from now.
		startTime = Util.getResultsSent();
		lastSendTime = Util.getResultsSent();
		retryCount = 0;

		ticketLogic = TicketLogic.getInstance(context, null);

		// Sending runs on this thread's looper, keeping the network calls and the 5 s sleeps of
		// sendBatches off the caller's thread; uncaught exceptions go to crashHandler.
		HandlerThread senderThread = new HandlerThread("SenderHandlerThread");
		senderThread.setUncaughtExceptionHandler(crashHandler);
		senderThread.start();
		senderHandler = new Handler(senderThread.getLooper());

		if (config.isRapidSending()) {
			sendIntervalMs = config.getRapidSendingInterval();
		} else {
			sendIntervalMs = 60 * 1000;
		}

		AppLog.debug("ReportsSender", "Created. Sending frequency cell: " + Config.reportSendingFrequencyCell + ", wifi: " + Config.reportSendingFrequencyWifi);
	}

	/** Set sending parameter value */
	static boolean setSending(boolean val) {
		// Returns the value just assigned.
		return sending = val;
	}

	/** Sends error reports */
	static void runErrorReports() {
		sendErrorReports();
	}

	/** Creates a new batch */
	static void runBatchCreation() {
		createBatch();
	}

	/** Sends batches */
	static void runBatchSending() {
		sendBatches();
	}

	/** Creates a zip of all CSV files */
	private static void createBatch() {
		// Moves each DataStore type's report files into a new zip named batch number, underscore,
		// synced millis, e.g. 12_5000.zip, which sendBatch and compareBatchFiles later parse. The
		// batch is abandoned if the file already exists, or through the outer catch if the batches
		// directory is missing.
		if (stopped) {
			return;
		}

		AppLog.debug("ReportsSender", "Starting a batch creation");
		int totalCount = 0;

		try {
			long now = TimeUtils.syncedMillis();
			int batchNr = Util.nextBatchNumber();
			String batchName = batchNr + "_" + now + ".zip";
			String batchPath = filesDirPath + "/pelnevel_qoe_monitor/batches/" + batchName;

			File newFile = new File(batchPath);
			boolean createdFile = newFile.createNewFile();
			if (!createdFile) {
				AppLog.warn("ReportsSender", "Failed to create batch file: " + batchPath);
				return;
			}
			AppLog.debug("ReportsSender", "Creating a new batch: " + batchPath);

			FileOutputStream dest = new FileOutputStream(batchPath);
			BufferedOutputStream buff = new BufferedOutputStream(dest);
			ZipOutputStream out = new ZipOutputStream(buff);

			// Add files of every known report type
			for (String reportTypeName : DataStore.tableNames) {

				AppLog.debug("ReportsSender", "Reports " + reportTypeName);

				int fileCount = 0;
				// Types without a lock or a listable directory are skipped, so their files wait
				// for a later batch.
				CountingLock lock = CsvReportManager.reportTypeFor(reportTypeName);
				String reportDirPath = filesDirPath + "/pelnevel_qoe_monitor/reports/" +
						reportTypeName + "/";
				File reportDir = new File(reportDirPath);

				File[] reports = reportDir.listFiles();
				if (reports != null && lock != null) {
					for (File report : reports) {
						// Held per file across copying and deleting, so other holders of the same
						// lock are kept out meanwhile.
						lock.acquire();
						BufferedInputStream origin = null;
						try {
							byte data[] = new byte[1024];
							String unmodifiedFilename = report.getCanonicalPath();
							AppLog.debug("ReportsSender", "Adding: " + unmodifiedFilename);
							FileInputStream fi = new FileInputStream(report);
							origin = new BufferedInputStream(fi, 1024);

							// Entry names drop the type folder and everything from the first dot,
							// so two types holding the same name collide: putNextEntry throws, the
							// catch logs it and the second file stays on disk for a later batch.
							String filenameWithoutExt = report.getName().split("\\.")[0];
							ZipEntry entry = new ZipEntry(filenameWithoutExt);
							out.putNextEntry(entry);
							int count;

							while ((count = origin.read(data, 0, 1024)) != -1) {
								out.write(data, 0, count);
							}

							origin.close();
							// Deleted only after its bytes were written, so a failed copy leaves
							// the source for a later batch.
							boolean deleted = report.delete();
							fileCount += 1;
							AppLog.debug("ReportsSender", "Deleted: " + report.getCanonicalPath() + " " + deleted);
						} catch (Exception e) {
							AppLog.warn("ReportsSender", e.toString());
						} finally {
							if (origin != null) {
								try {
									origin.close();
								} catch (IOException e) {
									AppLog.warn("ReportsSender", e.toString());
								}
							}
							lock.release();
						}
					}
				}

				totalCount += fileCount;
			}

			out.close();
			dest.close();

			AppLog.debug("ReportsSender", "Finished batch " + batchPath + "creation, files added to batch: " + totalCount);
			// A batch with no entries is deleted so sendBatches never posts it.
			if (totalCount == 0) {
				AppLog.debug("ReportsSender", "No files added to batch file, deleting " + batchPath + " (" + newFile.delete() + ")");
			}

		} catch (Exception e) {
			AppLog.warn("ReportsSender", e.toString());
		}
	}

	/** Compress inputstring as gzip */
	static byte[] gzip(String input) throws IOException {
		// Closing the GZIPOutputStream before toByteArray writes the gzip trailer; reading earlier
		// would give a truncated stream.
		ByteArrayOutputStream bos = new ByteArrayOutputStream(input.length());
		GZIPOutputStream gzip = new GZIPOutputStream(bos);
		gzip.write(input.getBytes("UTF-8"));
		gzip.close();
		byte[] compressed = bos.toByteArray();
		bos.close();
		return compressed;
	}

	/** Comparator for File. Compare zip names, which are sorted in
     * "<creation_nr>_<file_create_time>.zip" format */
	private static int compareBatchFiles(File left, File right) {
		// Orders by the integer before the first underscore, so 9_ sorts before 10_, which a
		// string sort would reverse; names without a parsable number get Integer.MAX_VALUE and
		// sort last.
		int leftNumber, rightNumber = Integer.MAX_VALUE;
		try {
			AppLog.debug("ReportsSender", left.getName());
			leftNumber = Integer.parseInt(left.getName().split("_")[0]);
		} catch (Exception e) {
			leftNumber = Integer.MAX_VALUE;
		}
		try {
			AppLog.debug("ReportsSender", right.getName());
			rightNumber = Integer.parseInt(right.getName().split("_")[0]);
		} catch (Exception e) {
			rightNumber = Integer.MAX_VALUE;
		}
		return Integer.compare(leftNumber, rightNumber);
	}

	/** Read all data from a file */
	private static byte[] readFileBytes(File report) throws IOException {
		// Loads the whole file into memory; used for zip batches and, through readFileText, error
		// reports.
		InputStream is = new FileInputStream(report);
		byte[] buffer = new byte[1024];
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int read;

		while ((read = is.read(buffer)) != -1) {
			baos.write(buffer, 0, read);
		}
		is.close();
		byte[] reportBytes = baos.toByteArray();
		baos.close();
		return reportBytes;
	}


	/** Read a file and return its contents as string */
	private static String readFileText(File report) throws IOException {
		return new String(readFileBytes(report), "UTF-8");
	}

	/** Read a stream and return it as string */
	private static String readStream(InputStream is) {
		// Lines are joined without separators, so lines a and b become ab; decoding uses the
		// platform default charset and any failure returns an empty string.
		BufferedReader br = null;
		try {
			br = new BufferedReader(new InputStreamReader(is));
			StringBuilder sb = new StringBuilder();
			String line;
			while ((line = br.readLine()) != null) {
				sb.append(line);
			}
			is.close();
			return sb.toString();
		} catch (Exception e) {
			AppLog.warn("ReportsSender", "Failed to read response: " + e.toString());
		} finally {
			try {
				is.close();
			} catch (Exception e) {
				AppLog.warn("ReportsSender", e.toString());
			}
			if (br != null) {
				try {
					br.close();
				} catch (Exception e) {
					AppLog.warn("ReportsSender", e.toString());
				}
			}
		}
		return "";
	}

	/** Attempts to send a single batch */
	private static boolean sendBatch(File batch) {
		// Returns true only when the server answered 201. The batch is deleted when its name does
		// not parse, when it was sent, when it is older than 7 days (604800000 ms) or when
		// blacklisted; otherwise it stays and false is returned. Unreadable or empty files also
		// return false and stay. An expired batch with a valid name is still posted once before
		// deletion.
		boolean wasSent = false;
		boolean expired = false, validName = true;

		byte[] batchBytes = new byte[0];

		try {
			batchBytes = readFileBytes(batch);
		} catch (Exception e) {
			AppLog.warn("ReportsSender", "failed to read batch file " + batch.getName() + " to byte array:\n" + e.toString());
			return wasSent;
		}

		if (batchBytes.length > 0) {
			long batchTime = 0;
			String batchNr = "";
			// get batch number and creation time from file name
			try {
				// For 12_5000.zip this gives batchNr 12 and batchTime 5000; a name without an
				// underscore throws at split[1] and marks the name invalid.
				final String name = batch.getName().split("\\.")[0];
				String[] split = name.split("_");
				batchNr = split[0];
				batchTime = Long.parseLong(split[1]);
			} catch (Exception e) {
				AppLog.warn("ReportsSender", e.toString());
				validName = false;
			}

			// try to send the file
			try {
				AppLog.debug("ReportsSender", "Trying to send BatchID: " + batchNr + ", creation time: " + batchTime);

				if ((TimeUtils.syncedMillis() - batchTime) > 7 * 24 * 60 * 60 * 1000) {
					expired = true;
				}
				if (validName && !blacklisted) {
					try {
						wasSent = postBatch(batchBytes, batchNr);
					} catch (Exception e) {
						AppLog.warn("ReportsSender", "Failed to send batch:\n" + e.toString());
						wasSent = false;
					}
					if (!wasSent) {
						failedBatchCount++;
					} else {
						failedBatchCount = 0;
					}
				}
				// the batch is kept only if it has a valid name, was not sent, has not expired and the device is not blacklisted
				if (validName && !wasSent && !expired && !blacklisted) {
					// nothing
				} else {
					AppLog.debug("ReportsSender", "Deleting batch " + batchNr + ": valid name:" + validName + ", sent:" + wasSent + ", expired:" + expired);
					if (!batch.delete()) {
						AppLog.warn("ReportsSender", "Failed to delete batch: " + batch.getName());
					}
					return wasSent;
				}
			} catch (Exception e) {
				AppLog.warn("ReportsSender", "Failed to send file " + batch.getName() + ":\n" + e.toString());
			}
		}
		return false;
	}


	/** Sends a single report to api */
	private static boolean sendReportFile(File report, String reportType) {
		// Deletes the file once accepted, or at once while blacklisted without posting; empty or
		// unreadable files return false and stay. The id sent is the name up to its first hyphen,
		// and only IOException is caught here.
		boolean wasSent;
		String reportBody;

		try {
			reportBody = readFileText(report);
		} catch (Exception e) {
			AppLog.warn("ReportsSender", "Failed to read " + report.getPath());
			return false;
		}

		if (reportBody.length() > 0) {
			try {
				final String name = report.getName().split("-")[0];
				wasSent = blacklisted || postReport(reportBody, reportType, name);
				if (wasSent) {
					if (!report.delete()) {
						AppLog.warn("ReportsSender", "Failed to delete sent file: " + report.getName());
					}
				}
				return wasSent;
			} catch (IOException e) {
				AppLog.warn("ReportsSender", e.toString());
			}
		}
		return false;
	}

	/** Send one report to servers */
	private static boolean postReport(String postBody64, String reportType, String fileId) throws IOException {
		// Opens a new HTTPS POST with 15 s timeouts and sends postBody64 gzip-compressed under a
		// matching Content-Encoding header. Error reports go to the exception.json path as JSON,
		// other types to type/fileId/measurement.csv as CSV.
		HttpsURLConnection connection = null;

		AppLog.debug("ReportsSender", "Sending " + reportType + " " + fileId + " report");

		String apiKey = Config.getApiKeyOrLicence();
		String baseUrl = Config.getApiUrl();
		URL url;
		String acceptType;

		if (reportType.equals("error")) {
			url = new URL(baseUrl + "/" + apiKey + "/" + Util.getInstallationNumber() + "/exception.json");
			acceptType = "application/json";

		} else {
			url = new URL(baseUrl + "/" + apiKey + "/" + Util.getInstallationNumber() + "/" + reportType + "/" + fileId + "/measurement.csv");
			acceptType = "text/csv";
		}

		AppLog.warn("ReportsSender", "sending batch to: " + url);

		connection = (HttpsURLConnection) URLConnectionInstrumentation.openConnection(url.openConnection());
		connection.setDoInput(true);
		connection.setDoOutput(true);
		connection.setUseCaches(false);
		connection.setConnectTimeout(15000);
		connection.setReadTimeout(15000);
		connection.setRequestMethod("POST");

		connection.setRequestProperty("Content-Type", acceptType);
		connection.setRequestProperty("Content-Encoding", "gzip");

		connection.connect();

		DataOutputStream wr = new DataOutputStream(connection.getOutputStream());

		byte[] compressed = gzip(postBody64);

		wr.write(compressed);
		wr.flush();
		wr.close();

		int res;
		String responseLine;
		try {
			res = connection.getResponseCode();
			// getInputStream throws for error statuses such as 4xx, so those end here as an
			// IOException after disconnecting.
			responseLine = readStream(connection.getInputStream());
		} catch (IOException e) {
			connection.disconnect();
			throw e;
		}

		boolean sent = res == 201;

		// A response mentioning blacklisted persists the flag and makes this call return true, so
		// the caller deletes the file.
		if (responseLine.contains("blacklisted")) {
			Config.setBlacklisted(true);
			blacklisted = true;
		}

		connection.disconnect();
		return sent || blacklisted;
	}

	/** Send a batch of reports as is in zip format*/
	private static boolean postBatch(byte[] postBody, String batchNr) throws IOException {
		// Posts the zip bytes unchanged to installation/batchNr/batch; each failure is printed and
		// rethrown as a new IOException without message, which sendBatch counts as a failed send.
		// The response body is not read, so a blacklist notice is only detected by postReport.
		HttpsURLConnection connection;

		int installId = Util.getInstallationNumber();
		String apiKey = Config.getApiKeyOrLicence();
		String baseUrl = Config.getApiUrl();
		URL url;

		try {
			url = new URL(baseUrl + "/" + apiKey + "/" + installId + "/" + batchNr + "/batch");
		} catch (MalformedURLException e) {
			e.printStackTrace();
			throw new MalformedURLException();
		}

		AppLog.debug("ReportsSender", "Sending to url: " + url.toString());
		try{
			connection = (HttpsURLConnection) URLConnectionInstrumentation.openConnection(url.openConnection());
		} catch (IOException e) {
			e.printStackTrace();
			throw new IOException();
		}

		connection.setDoInput(true);
		connection.setDoOutput(true);
		connection.setUseCaches(false);
		connection.setConnectTimeout(15000);
		connection.setReadTimeout(15000);

		try{
			connection.setRequestMethod("POST");
		} catch (ProtocolException e) {
			e.printStackTrace();
			throw new IOException();
		}

		connection.setRequestProperty("Content-Type", "application/zip");

		try {
			connection.connect();
		} catch (IOException e) {
			e.printStackTrace();
			throw new IOException();
		}

		try{
			DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
			wr.write(postBody);
			wr.flush();
			wr.close();
		} catch (IOException e) {
			e.printStackTrace();
			throw new IOException();
		}


		int res;

		try {
			res = connection.getResponseCode();
		} catch (IOException e) {
			e.printStackTrace();
			connection.disconnect();
			throw new IOException();
		}

		connection.disconnect();
		return res == 201 || blacklisted;
	}

	/** Loop and send all batches */
	private static void sendBatches() {
		// Posts up to 20 batches in ascending batch number, pausing 5 s after each attempt, and
		// stops after 5 consecutive failed posts. Any success persists the last success time and
		// resets retryCount; otherwise retryCount grows, including when the directory is empty.
		// Any failure persists the time of the latest failure.
		if (stopped) {
			return;
		}

		File[] batches;
		failedBatchCount = 0;
		File batchesDir = new File(filesDirPath + "/pelnevel_qoe_monitor/batches/");
		batches = batchesDir.listFiles();
		// A missing directory returns before retryCount changes.
		if (batches == null) {
			return;
		}
		// Sort batches by creation number
		Arrays.sort(batches, (left, right) -> {
			return compareBatchFiles(left, right);
		});

		long now = TimeUtils.syncedMillis();
		long lastSent = -1;
		int checkedCount = 0;
		boolean allSent = true;
		boolean fileSent = false;

		for (File batch : batches) {
			checkedCount += 1;
			// checkedCount includes empty files deleted below, so with 25 batches only the 20
			// lowest numbered are looked at in this run.
			if (checkedCount > 20 || failedBatchCount >= 5) {
				break;
			}
			AppLog.debug("ReportsSender", batch.getName());
			try {
				// Zero-length files are dropped without the 5 s pause.
				if (batch.length() == 0) {
					AppLog.warn("ReportsSender", "Batch file " + batch.getName() + " is empty, deleting.");
					batch.delete();
					continue;
				}

				if (sendBatch(batch)) {
					fileSent = true;
					lastSent = TimeUtils.syncedMillis();
				} else {
					now = TimeUtils.syncedMillis();
					allSent = false;
				}

			} catch (Exception ex) {
				AppLog.warn("ReportsSender", ex.toString());
			}
			// 5 second delay
			try {
				Thread.sleep(5000);
			} catch (InterruptedException e) {}
		}

		if (fileSent) {
			Util.saveResultsSent(lastSent);

			lastSendTime = lastSent;
			retryCount = 0;
		} else {
			retryCount++;
		}
		if (!allSent) {
			Util.saveResultsSendingFailed(now);
		}
	}

	/** Loop through possibly stored error reports */
	private static void sendErrorReports() {
		// Files ending in .txt are deleted unsent; others are posted as error reports when
		// Config.saveExceptions is set and deleted otherwise. A failed post leaves the file for
		// the next run.
		if (stopped) {
			return;
		}

		AppLog.debug("ReportsSender", "Sending error reports");

		File[] reports;
		File dir = new File(filesDirPath + "/pelnevel_qoe_monitor/error_reports/");
		reports = dir.listFiles();

		if (reports == null) {
			return;
		}

		for (File report : reports) {
			if (report.getName().endsWith(".txt")) {
				report.delete();
				continue;
			}

			try {
				if (Config.saveExceptions) {
					sendReportFile(report, "error");
				} else {
					report.delete();
				}
			} catch (Exception e) {
				AppLog.warn("ReportsSender", e.toString());
			}
		}
	}

	/** Interface for request to send unsent reports */
	static void sendNow() {

		// Queues one run of the three steps behind anything already on the handler, without the
		// shouldSend check and without rescheduling; each step still checks stopped.
		if (Config.localMode) {
			return;
		}

		AppLog.debug("ReportsSender", "Sending now");

		if (senderHandler == null) {
			AppLog.warn("ReportsSender", "Could not send results, sender not initialized");
			return;
		}

		Runnable sendOnce = new Runnable() {
			@Override
			public void run() {
				if (!sending) {
					sending = true;
					runErrorReports();
					runBatchCreation();
					runBatchSending();
					sending = false;
				}
			}
		};

		senderHandler.post(sendOnce);
	}

	/** This is the routine that is executed for reports sending */
	private Runnable sendTask = new Runnable() {
		/** Handler thread's task: send error reports, batch creation, batch sending. */
		@Override
		public void run() {

			// Reposts itself after every run, even when nothing was sent, so the loop ends only
			// when a run sees stopped and returns before reposting.
			if (stopped) {
				return;
			}
			if (shouldSend() && !sending) {
				sending = true;
				runErrorReports();
				runBatchCreation();
				runBatchSending();
				sending = false;
			}
			// Grows linearly with retryCount, capped at 30 minutes: a 60000 ms interval with
			// retryCount 2 gives 180000 ms, and retryCount 40 gives 2460000, capped to 1800000.
			// The long retryCount keeps the product from overflowing int.
			long nextAttempt = Math.min(sendIntervalMs * (retryCount + 1), 30 * 60 * 1000);
			AppLog.debug("ReportsSender", "Next send attempt after " + nextAttempt +"ms");
			senderHandler.postDelayed(sendTask, nextAttempt);
		}
	};

	/** Should reports be sent now? */
	private boolean shouldSend() {
		// On WiFi either threshold can trigger, so the shorter governs; off WiFi only the cell
		// threshold applies. With 600000 ms since the last send, a WiFi frequency of 300000 and a
		// cell frequency of 900000, it sends on WiFi but not on cell.
		long now = TimeUtils.syncedMillis();

		AppLog.debug("ReportsSender", "Should send - Reports last sent " + (now - lastSendTime) +"ms ago - WiFi sending frequency " + Config.reportSendingFrequencyWifi
				+ " - cell sending frequncy " + Config.reportSendingFrequencyCell);

		if (InterfaceStats.mode == InterfaceStats.Mode.WIFI  && now - lastSendTime > Config.reportSendingFrequencyWifi) {
			return true;
		}
		if (now - lastSendTime > Config.reportSendingFrequencyCell) {
			return true;
		}
		return false;
	}

	/** Start reports sending */
	void start() {
		// Posts sendTask for immediate execution; each call starts its own self-reposting loop, so
		// calling it twice doubles the send checks.
		if (Config.localMode) {
			return;
		}
		stopped = false;
		senderHandler.postDelayed(sendTask, 0);
	}

	/** Stop reports sending, do not clear queued senders */
	void stop() {
		// Queued runnables are not removed; they still run but return at their stopped checks, and
		// a batch loop already under way finishes first.
		stopped = true;
	}
}
