/*
 * Describes the device for a report of type device. The no-argument constructor reads build,
 * locale and system-property values at creation, while the long constructor rebuilds an instance
 * from caller-supplied values. isSameAs compares the identity fields so a fresh snapshot can be
 * checked against a stored one. A second group of package-visible session, location and cell
 * fields is only declared here with defaults and exposed through getters.
 */
package com.pelnevel.appanalyzer;

import android.os.Build;

import java.lang.reflect.Method;
import java.util.Locale;

class DeviceInfo implements Report {
	String platform = "Android";
	/**
	 * deviceId keeps this initial value unless the long constructor or setDeviceId replaces it.
	 */
	private int deviceId = 199;
	/**
	 * Initialised from Util for both constructors, since the long constructor does not assign it.
	 */
	int installationNumber = Util.getInstallationNumber();
	private int androidSdkVersion;
	private String brand;
	private String firmwareVersion;
	private String bootloader;
	private String language;
	String vendor;
	String model;
	private String osVersion;
	private String radioFirmwareVersion;
	private String socManufacturer;
	private String socModel;
	long timeStamp;

	DeviceInfo() {
		vendor = android.os.Build.MANUFACTURER;
		model = android.os.Build.MODEL;
		osVersion = android.os.Build.VERSION.RELEASE;
		brand = android.os.Build.BRAND;
		language = Locale.getDefault().toString();
		androidSdkVersion = android.os.Build.VERSION.SDK_INT;
		// Synced milliseconds times 1000 give the timestamp in microseconds.
		timeStamp = TimeUtils.syncedMillis() * 1000;
		firmwareVersion = readRomVersion();
		bootloader = android.os.Build.BOOTLOADER;
		radioFirmwareVersion = android.os.Build.getRadioVersion();
		// The SOC fields exist only from Android S, so older releases store empty strings rather
		// than null, which isSameAs compares as ordinary values.
		if (androidSdkVersion >= Build.VERSION_CODES.S) {
			socManufacturer = android.os.Build.SOC_MANUFACTURER;
			socModel = android.os.Build.SOC_MODEL;
		} else {
			socManufacturer = "";
			socModel = "";
		}
	}

	/**
	 * Restores a snapshot from supplied values; platform and installationNumber come from their
	 * field initialisers, and the session, location and cell fields keep their defaults.
	 */
	DeviceInfo(long timeStamp, int deviceId, String vendor, String model, int androidSdkVersion, String osVersion,
			String brand, String language, String firmwareVersion, String bootloader, String radioFirmwareVersion,
			String socManufacturer, String socModel) {
		this.timeStamp = timeStamp;
		this.deviceId = deviceId;
		this.vendor = vendor;
		this.model = model;
		this.androidSdkVersion = androidSdkVersion;
		this.osVersion = osVersion;
		this.brand = brand;
		this.language = language;
		this.firmwareVersion = firmwareVersion;
		this.bootloader = bootloader;
		this.radioFirmwareVersion = radioFirmwareVersion;
		this.socManufacturer = socManufacturer;
		this.socModel = socModel;
	}

	private String readRomVersion() {
		// A null or empty property, including the empty string returned on any lookup failure,
		// falls back to Build.DISPLAY.
		String version = readSystemProperty("ro.rom.version");
		return version == null || version.isEmpty() ? android.os.Build.DISPLAY : version;
	}

	private String readSystemProperty(String propName) {
		try {
			// The platform class is looked up by name at runtime, and every failure in lookup,
			// access or invocation is caught and turned into an empty string.
			Class<?> systemProperties = Class.forName("android.os.SystemProperties");
			Method get = systemProperties.getMethod("get", String.class);
			get.setAccessible(true);
			return (String) get.invoke(systemProperties, propName);
		} catch (Exception ignored) {
			return "";
		}
	}

	/**
	 * Returns true only when the SDK level and eight string fields match, two nulls counting as
	 * equal; brand, language, timestamps, ids and the session, location and cell fields are
	 * ignored, so a locale change alone still yields true. compared must not be null, since its
	 * SDK level is read first.
	 */
	public boolean isSameAs(DeviceInfo compared) {
		if (this.androidSdkVersion != compared.androidSdkVersion) {
			return false;
		}
		if (this.vendor == null && compared.vendor == null) {
			// They're both the same which is fine
		} else if (this.vendor == null || compared.vendor == null) {
			return false;
		} else if (!this.vendor.equals(compared.vendor)) {
			return false;
		}
		if (this.model == null && compared.model == null) {
			// They're both the same which is fine
		} else if (this.model == null || compared.model == null) {
			return false;
		} else if (!this.model.equals(compared.model)) {
			return false;
		}
		if (this.osVersion == null && compared.osVersion == null) {
			// They're both the same which is fine
		} else if (this.osVersion == null || compared.osVersion == null) {
			return false;
		} else if (!this.osVersion.equals(compared.osVersion)) {
			return false;
		}
		// firmwareVersion comes from the ROM property or Build.DISPLAY, so a change in whichever
		// source was used makes the snapshots differ.
		if (this.firmwareVersion == null && compared.firmwareVersion == null) {
			// They're both the same which is fine
		} else if (this.firmwareVersion == null || compared.firmwareVersion == null) {
			return false;
		} else if (!this.firmwareVersion.equals(compared.firmwareVersion)) {
			return false;
		}
		if (this.bootloader == null && compared.bootloader == null) {
			// They're both the same which is fine
		} else if (this.bootloader == null || compared.bootloader == null) {
			return false;
		} else if (!this.bootloader.equals(compared.bootloader)) {
			return false;
		}
		if (this.radioFirmwareVersion == null && compared.radioFirmwareVersion == null) {
			// They're both the same which is fine
		} else if (this.radioFirmwareVersion == null || compared.radioFirmwareVersion == null) {
			return false;
		} else if (!this.radioFirmwareVersion.equals(compared.radioFirmwareVersion)) {
			return false;
		}
		// On releases before S both sides hold empty strings here, which compare equal.
		if (this.socManufacturer == null && compared.socManufacturer == null) {
			// They're both the same which is fine
		} else if (this.socManufacturer == null || compared.socManufacturer == null) {
			return false;
		} else if (!this.socManufacturer.equals(compared.socManufacturer)) {
			return false;
		}
		if (this.socModel == null && compared.socModel == null) {
			// They're both the same which is fine
		} else if (this.socModel == null || compared.socModel == null) {
			return false;
		} else if (!this.socModel.equals(compared.socModel)) {
			return false;
		}

		return true;
	}

	int getAndroidSdkVersion() {
		return androidSdkVersion;
	}

	String getBootloader() {
		return bootloader;
	}

	String getBrand() {
		return brand;
	}

	int getDeviceId() {
		return deviceId;
	}

	String getFirmwareVersion() {
		return firmwareVersion;
	}

	int getInstallationNumber() {
		return installationNumber;
	}

	@Override
	public String getType() {
		return "device";
	}

	String getLanguage() {
		return language;
	}

	String getModel() {
		return model;
	}

	String getOsVersion() {
		return osVersion;
	}

	String getPlatform() {
		return platform;
	}

	String getRadioFirmwareVersion() {
		return radioFirmwareVersion;
	}

	String getSocManufacturer() {
		return socManufacturer;
	}

	String getSocModel() {
		return socModel;
	}

	long getTimeStamp() {
		return timeStamp;
	}

	String getVendor() {
		return vendor;
	}

	void setDeviceId(int deviceId) {
		this.deviceId = deviceId;
	}

	@Override
	public String toString() {
		// The session, location and cell fields are left out of this string.
		return "Device{" + "installationNumber=" + installationNumber + ", androidSdkVersion=" + androidSdkVersion
				+ ", vendor='" + vendor + '\'' + ", model='" + model + '\'' + ", osVersion='" + osVersion + '\''
				+ ", brand='" + brand + '\'' + ", firmwareVersion='" + firmwareVersion + '\'' + ", bootloader='"
				+ bootloader + '\'' + ", language='" + language + '\'' + ", radioFirmwareVersion='"
				+ radioFirmwareVersion + '\'' + ", socManufacturer='" + socManufacturer + '\'' + ", socModel='"
				+ socModel + '\'' + ", timeStamp=" + timeStamp + ", platform='" + platform + '\'' + ", deviceId="
				+ deviceId + '}';
	}

    // Read by the CSV rows of CsvReportManager.
    int sessionNumber = -1;
    /**
     * This class assigns none of these fields; those with initialisers start at markers such as
     * -1, negative infinity or Integer.MAX_VALUE rather than 0, and the rest stay false, 0 or null
     * unless set elsewhere in the package.
     */
    boolean hasLocation;
    double latitude;
    double longitude;
    double accuracy = -1;
    long locationTime;
    float speed = -1;
    double altitude = Double.NEGATIVE_INFINITY;
    double bearing = -1;
    long locationAge;
    int simSlotCount = Integer.MAX_VALUE;
    int activeSimCount = Integer.MAX_VALUE;
    long locationRequestTime;
    String networkType;
    String cellId;
    String areaCode;
    String mnc;
    String mcc;
    long logTime;
    String phoneType;
    String psType;
    /**
     * Only some of these fields have getters; the location and SIM-count fields are read directly.
     */
    int getSessionNumber() {
        return sessionNumber;
    }
    String getNetworkType() {
        return networkType;
    }
    String getCellId() {
        return cellId;
    }
    String getAreaCode() {
        return areaCode;
    }
    String getMnc() {
        return mnc;
    }
    String getMcc() {
        return mcc;
    }
    long getLogTime() {
        return logTime;
    }
    String getPhoneType() {
        return phoneType;
    }
    String getPsType() {
        return psType;
    }
    /**
     * Alias for vendor, which holds Build.MANUFACTURER in a live snapshot.
     */
    String getManufacturer() {
        return vendor;
    }
}
