package ca.zenvazo.lib.shared.security;

import android.content.Context;
import android.os.Bundle;

import ca.zenvazo.lib.vidi.util.ApplicationUtil;
import ca.zenvazo.lib.shared.util.StringUtil;
import ca.zenvazo.lib.vidi.util.log.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Root detection class
 */
public class RootDetection
{
	/**
	 * Manifest meta-data key. An absent key defaults to enabled, but if no metadata bundle is
	 * found, the checks are skipped.
	 */
	public static final String ROOT_DETECTION_ENABLED = "ca.zenvazo.lib.shared.security.ROOT_DETECTION_ENABLED";

	/**
	 * Prepended with no separator, e.g. "[RootDetection]/system/xbin/su".
	 */
	public static final String LOG_MESSAGE_PREFIX = "["+ RootDetection.class.getSimpleName() + "]";
	private static final Log LOGGER = Log.getInstance("Security");

	/**
	 * Private constructor to prevent misusage
	 */
	private RootDetection() {}


	/*
	 * Check for the existence of bussy box, one way to hide that we are trying to gain root.
	 * A found binary is only logged; it does not mark the device as rooted.
	 */
	private static boolean hasBusyBox()
	{
		// Populate array with possible binaries
		final ArrayList<File> fList = new ArrayList<>(Arrays.asList(
			new File("/system/xbin/busybox"),
			new File("/system/bin/busybox"),
			new File("/su/xbin/busybox"),
			new File("/su/bin/busybox")));

		// Check if binaries exists
		for (File file : fList)
		{
			// Check if file exists
			if (file.exists())
			{
				// Log message
				logError(file.toString());
				// Only the first existing path is logged.
				break;
			}
		}


		return false;
	}

	/**
	 * Determines whether the device is running under specific settings.
	 * That settings can be gained by rooting, and connecting the device via adb.
	 *
	 * @return <code>true</code> in case of the Device is under unsecure settings,
	 *         <code>false</code> otherwise.
	 */
	private static boolean hasDangerousProperties()
	{
		// Prepare possible properties that reveal a root pattern
		ArrayList<String> props = new ArrayList<>(Arrays.asList(
			"[ro.build.type]: [userdebug]",   // Debug version. Default is usually "user".
			"[ro.debuggable]: [1]",           // Default is "0"
			"[ro.secure]: [0]",               // Default is "1"
			"[ro.adb.secure]: [0]",
			"[persist.sys.root_access]: [2]", // "Disabled" (0) is default 
			"[persist.sys.root_access]: [3]"  // Enabled for both
		));

		// Try to get system properties
		Process getPropProcess = null;
		InputStream is = null;
		boolean isDangerous = false;

		// An IOException from exec or from reading leaves isDangerous false, so a failed getprop
		// counts as not dangerous.
		try
		{
			// Try to read properties
			getPropProcess	= Runtime.getRuntime().exec("getprop");
			is   = getPropProcess.getInputStream();

			// Parse output
			String inputStreamStr = StringUtil.inputStreamToString(is);
			is.close();

			// Check properties
			for (String line : inputStreamStr.split("\n"))
			{
				// Plain substring match on getprop's "[key]: [value]" format. The closing bracket
				// makes it exact: "[ro.secure]: [0]" matches, but "[ro.secure]: [01]" does not.
				for (String prop : props)
				{
					// Check if there is a root property pattern
					if (line.contains(prop))
					{
						// Log
						logError(line);

						// Set flag and stop loop
						isDangerous = true;
						break;
					}
				}

				// Safety belt for not iterate safe properties
				if (isDangerous)
				{
					// Stops at the first dangerous line, so only that line is logged.
					break;
				}
			}
		}
		catch (IOException ex)
		{
			// Log
			logError("Error opening InputStream " + ex.getMessage());
		}
		finally
		{
			// Check object
			if (is != null)
			{
				// Catch errors on close
				try
				{
					is.close();
				}
				catch (IOException ex)
				{
					// A close failure does not change the result.
					ex.printStackTrace();
				}
			}
		}

		return isDangerous;
	}


	/*
	 * Checks whether a known su file/apps are available
	 */
	private static boolean hasSuperUser()
	{
		// Populate array with possible binaries
		final ArrayList<File> fList = new ArrayList<>(Arrays.asList(
			new File("/system/app/Superuser.apk"),
			new File("/su"),
			new File("/data/local/su"),
			new File("/data/local/bin/su"),
			new File("/data/local/xbin/su"),
			new File("/sbin/su"),
			new File("/system/bin/su"),
			new File("/system/bin/.ext/su"),
			new File("/system/bin/failsafe/su"),
			new File("/system/sd/xbin/su"),
			new File("/system/usr/we-need-root/su"),
			new File("/system/xbin/su")));

		// Check if binaries exists
		for (File file : fList)
		{
			// Check if file exists
			if (file.exists())
			{
				// Log message
				logError(file.toString());
				// The first existing path decides the result; the rest are not checked.
				return true;
			}
		}

		return false;
	}


	/**
	 * Make a lot of checks for binaries, processes and system properties to know
	 * if the device is under super user root.
	 *
	 * The checks only run when the application metadata is available and the
	 * root detection is enabled in it.
	 *
	 * @param context for access application to application metadata
	 *
	 * @return <code>true</code> if the device is under superuser root,
	 *         <code>false</code> otherwise.
	 */
	public static boolean isRooted(Context context)
	{
		// Make the checks for metadata and superuser root 
		// settings.
		boolean result = false;

		// We need to check if the root detection is enabled.
		Bundle bundle = ApplicationUtil.getMetadata(context);

		// Only make the checks if the root detection is enabled
		if (bundle != null && bundle.getBoolean(ROOT_DETECTION_ENABLED, true))
		{
			// Check if root privileges
			result = hasDangerousProperties() || hasSuperUser() || hasBusyBox();
		}
		
		// || short-circuits, so hasSuperUser and hasBusyBox run only when no dangerous property
		// was found. The order also decides which finding is logged.
		return result; 
	}


	/**
	 * Log error messages.
	 * @param message     Message to be logged
	 */
	private static void logError(String message)
	{
		// Logged at warning level.
		LOGGER.w(LOG_MESSAGE_PREFIX + message);
	}
}
