/*
 * Classifies the running device once into an integer form (0 phone, 1 tablet, 2 TV, 3 wearable, 4
 * auto, 5 appliance) and then answers queries against that cached value. init() must run first: it
 * checks a static white list, then the UI mode, the leanback feature, the screen size class and
 * finally the physical diagonal. After that it records whether the device is a particular 4K panel
 * and which FireTVDeviceSpec, if any, applies. Every accessor except getDeviceForm() and
 * supportsPiP() goes through ensureInitialized() and throws IllegalStateException while the form
 * is still -1. All of this state lives in static fields shared by the whole process.
 */
package ca.talveno.mobile.android.common.utility;

import android.app.Application;
import android.app.UiModeManager;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.talveno.mobile.android.R;

import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.regex.Pattern;

@Instrumented
public final class DeviceFormHelper {
    /**
     * Null unless init() ran its full detection on a Fire device; the white-list path of init()
     * returns before this is set.
     */
    private static FireTVDeviceSpec fireTVDeviceSpec;
    private static final String TAG = LogHelper.makeLogTag(DeviceFormHelper.class);
    /**
     * The value -1 marks "not initialized"; ensureInitialized() and addWhiteListEntry() both key
     * off it.
     */
    private static int deviceForm = -1;
    private static boolean sonyBravia4K = false;
    /**
     * Filled only by the static block, which runs at class load and therefore before any init()
     * call can lock the list.
     */
    private static final Collection<WhiteListEntry> whiteList = new HashSet();

    @Instrumented
    public enum FireTVDeviceSpec {
        /**
         * Model strings are compared for exact equality with Build.MODEL in declaration order, so
         * the first match wins: "AFTT" always resolves to STICK_BASIC and never to STICK_GEN_2.
         */
        BOX_GEN_1(1, "AFTB", false),
        STICK_GEN_1(1, "AFTM", true),
        BOX_GEN_2(2, "AFTS", false),
        STICK_BASIC(2, "AFTT", true),
        STICK_GEN_2(2, "AFTT", true),
        BOX_GEN_3(3, "AFTN", false),
        /**
         * Generation 0 is not accepted by isFireDeviceByGen(), which only recognizes 1 to 3.
         */
        TV_EDITION(0, "AFTRS", false),
        /**
         * The empty model string only matters as the fallback returned by detectSpec(), not as
         * something matched against.
         */
        UNKNOWN(-1, "", false);
        
        private final String buildModel;
        private final int generation;
        private final boolean stick;

        FireTVDeviceSpec(int generation, String buildModel, boolean stick) {
            this.generation = generation;
            this.buildModel = buildModel;
            this.stick = stick;
        }

        public final int getGeneration() {
            return this.generation;
        }

        final boolean isStick() {
            return this.stick;
        }

        @NonNull
        public final String getBuildModel() {
            return this.buildModel;
        }

        static FireTVDeviceSpec detect(Application app) {
            return detectSpec(app);
        }

        /** Returns null when not running on a Fire device, UNKNOWN for an unlisted Fire model. */
        private static FireTVDeviceSpec detectSpec(Application app) {
            if (!isFireTVDevice(app)) {
                return null;
            }
            for (FireTVDeviceSpec firetv : values()) {
                if (firetv.getBuildModel().equals(Build.MODEL)) {
                    return firetv;
                }
            }
            return UNKNOWN;
        }

        /**
         * Returns true when the system feature flag is present; otherwise the manufacturer must
         * match case-insensitively and the model must contain "fire" in any case or start with
         * "KF" or "AFT".
         */
        private static boolean isFireTVDevice(final Context context) {
            if (context.getPackageManager().hasSystemFeature("amazon.hardware.fire_tv")) {
                return true;
            }
            if (Build.MANUFACTURER.equalsIgnoreCase("Amazon")) {
                String model = Build.MODEL;
                if (model.toLowerCase().contains("fire") || model.startsWith("KF") || model.startsWith("AFT")) {
                    return true;
                }
                return false;
            }
            return false;
        }
    }

    /** A manufacturer/model pattern pair whose matching devices are treated as TVs. */
    static final class WhiteListEntry {
        final int deviceForm;
        private final boolean matches;

        WhiteListEntry(Pattern manufacturer, Pattern model) {
            // Every entry classifies a match as form 2 (TV), which is the same value init()
            // assigns on a white-list hit.
            this.deviceForm = 2;
            if (manufacturer != null || model != null) {
                // The match is computed once, at construction, from the Build constants; a null
                // pattern acts as a wildcard for that half.
                this.matches = (manufacturer == null || manufacturer.matcher(Build.MANUFACTURER).matches()) && (model == null || model.matcher(Build.MODEL).matches());
                return;
            }
            // Passing both patterns as null is rejected, because such an entry would match every
            // device.
            throw new NullPointerException("At least one of manufacturer of model must be defined");
        }

        boolean matches() {
            return this.matches;
        }
    }

    @AnyThread
    public static boolean isHandset() {
        // Phone or tablet; the check is delegated to isDeviceFormIn(), which performs the
        // initialization check itself.
        return isDeviceFormIn(0, 1);
    }

    @AnyThread
    public static boolean isPhone() {
        ensureInitialized();
        return deviceForm == 0;
    }

    @AnyThread
    public static boolean isTablet() {
        ensureInitialized();
        return deviceForm == 1;
    }

    @AnyThread
    public static boolean isWearable() {
        ensureInitialized();
        return deviceForm == 3;
    }

    @AnyThread
    public static boolean isAuto() {
        ensureInitialized();
        return deviceForm == 4;
    }

    @AnyThread
    public static boolean isAppliance() {
        ensureInitialized();
        return deviceForm == 5;
    }

    @AnyThread
    public static boolean isFireDevice() throws IllegalStateException {
        ensureInitialized();
        return fireTVDeviceSpec != null;
    }

    @AnyThread
    public static boolean isFireDeviceByGen(int... generations) throws IllegalStateException {
        ensureInitialized();
        if (fireTVDeviceSpec == null) {
            return false;
        }
        for (int generation : generations) {
            switch (generation) {
                case 1:
                    if (fireTVDeviceSpec.getGeneration() == 1) {
                        return true;
                    }
                    break;
                case 2:
                    if (fireTVDeviceSpec.getGeneration() == 2) {
                        return true;
                    }
                    break;
                case 3:
                    if (fireTVDeviceSpec.getGeneration() == 3) {
                        return true;
                    }
                    break;
                default:
                    LogHelper.LOGW(TAG, "Unrecognized Fire TV Generation: " + generation);
                    break;
            }
        }
        return false;
    }

    @AnyThread
    public static boolean isFireTVBox() throws IllegalStateException {
        ensureInitialized();
        return fireTVDeviceSpec != null && !fireTVDeviceSpec.isStick();
    }

    @AnyThread
    public static boolean isFireTVStick() throws IllegalStateException {
        ensureInitialized();
        return fireTVDeviceSpec != null && fireTVDeviceSpec.isStick();
    }

    @AnyThread
    public static boolean isFireTVBox(int generation) throws IllegalStateException {
        ensureInitialized();
        // The box test is simply "not a stick", so TV_EDITION and UNKNOWN also count as boxes for
        // isFireTVBox() without a generation; the generation check then narrows this down.
        return fireTVDeviceSpec != null && !fireTVDeviceSpec.isStick() && fireTVDeviceSpec.getGeneration() == generation;
    }

    @AnyThread
    public static boolean isFireTVStick(int generation) throws IllegalStateException {
        ensureInitialized();
        return fireTVDeviceSpec != null && fireTVDeviceSpec.isStick() && fireTVDeviceSpec.getGeneration() == generation;
    }

    @AnyThread
    @Nullable
    public static FireTVDeviceSpec getFireTVDeviceSpec() throws IllegalStateException {
        ensureInitialized();
        return fireTVDeviceSpec;
    }

    @AnyThread
    public static boolean isFireDeviceGen1() throws IllegalStateException {
        // Each half calls ensureInitialized(), so this still throws before init().
        return isFireTVBox(1) || isFireTVStick(1);
    }

    @AnyThread
    public static boolean isFireDeviceGen2() throws IllegalStateException {
        return isFireTVBox(2) || isFireTVStick(2);
    }

    @AnyThread
    public static boolean isFireDeviceGen3() throws IllegalStateException {
        return isFireTVBox(3) || isFireTVStick(3);
    }

    @AnyThread
    public static boolean isSonyBravia4KTV() throws IllegalStateException {
        ensureInitialized();
        // Only set by init() when the form came out as TV (or stayed undetermined) and
        // isSonyBraviaPanel() matched; otherwise it stays false.
        return sonyBravia4K;
    }

    public static boolean supportsPiP() {
        return true;
    }

    private static void addWhiteListEntry(@NonNull WhiteListEntry entry) {
        // Entries are accepted only while the form is still -1, because init() reads the list once
        // and never re-evaluates it.
        if (deviceForm == -1) {
            whiteList.add(entry);
            return;
        }
        throw new IllegalStateException("All device form white list entries must be made before the init() has been called.");
    }

    private static String getDeviceFormName() {
        return toDeviceFormName(deviceForm);
    }

    /**
     * Maps a form code to a name used only in log messages; anything outside 0 to 5, including -1,
     * yields the unknown name.
     */
    private static String toDeviceFormName(int deviceForm2) {
        switch (deviceForm2) {
            case 0:
                return "DEVICE_FORM_PHONE";
            case 1:
                return "DEVICE_FORM_TABLET";
            case 2:
                return "DEVICE_FORM_TV";
            case 3:
                return "DEVICE_FORM_WEARABLE";
            case 4:
                return "DEVICE_FORM_AUTO";
            case 5:
                return "DEVICE_FORM_APPLIANCE";
            default:
                return "DEVICE_FORM_UNKNOWN";
        }
    }

    private static boolean isDeviceFormIn(int... deviceFormIn) {
        ensureInitialized();
        for (int test : deviceFormIn) {
            if (test == deviceForm) {
                return true;
            }
        }
        return false;
    }

    private static boolean isSonyBraviaPanel(@NonNull Context context) {
        // Both conditions are required: the model prefix is checked case-insensitively and the
        // panel feature flag must be present.
        return Build.MODEL.toLowerCase().startsWith("bravia") && context.getPackageManager().hasSystemFeature("com.sony.dtv.hardware.panel.qfhd");
    }

    /**
     * Guard used by nearly every accessor; it throws rather than lazily calling init(), because
     * detection needs an Application that these static methods do not have.
     */
    private static synchronized void ensureInitialized() {
        if (deviceForm == -1) {
            throw new IllegalStateException("DeviceFormHelper was not initialized; did you forget to call init()?");
        }
    }

    /**
     * Does not check initialization, so it returns -1 before init() or after a failed detection.
     */
    public static int getDeviceForm() {
        return deviceForm;
    }

    public static synchronized int init(@NonNull Application context) {
        // A repeat call neither re-detects nor refreshes the Fire or panel flags; it logs and
        // returns the cached form.
        if (deviceForm != -1) {
            LogHelper.LOGW(TAG, "DeviceForm already set to \"" + getDeviceFormName() + "\" (" + deviceForm + ") from previous call to init");
            return deviceForm;
        }
        Iterator<WhiteListEntry> it = whiteList.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            WhiteListEntry entry = it.next();
            // The first matching white-list entry forces TV and returns immediately, which skips
            // the UI-mode detection, the panel check and the Fire detection.
            if (entry.matches()) {
                deviceForm = 2;
                LogHelper.LOGD(TAG, "DeviceForm set to \"" + getDeviceFormName() + "\" (" + deviceForm + ") from white list");
                return deviceForm;
            }
        }
        // Masking with 15 keeps only the screen size class, where 4 is the extra-large size.
        int screenLayout = context.getResources().getConfiguration().screenLayout & 15;
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService("uimode");
        // When the UI mode service is unavailable the form stays -1, so init() returns -1,
        // accessors keep throwing, and a later init() call runs detection again.
        if (uiModeManager == null) {
            LogHelper.LOGE(TAG, "Failed to determine initial device form; could not read UiModeManager");
        } else {
            int uiMode = uiModeManager.getCurrentModeType();
            // The platform UI mode types used here are 2 desk, 3 car, 4 television, 5 appliance
            // and 6 watch; desk and appliance both map to form 5.
            if (uiMode != 2) {
                if (uiMode == 3) {
                    deviceForm = 4;
                } else if (uiMode == 4) {
                    deviceForm = 2;
                } else if (uiMode != 5) {
                    if (uiMode == 6) {
                        deviceForm = 3;
                    } else if (context.getPackageManager().hasSystemFeature("android.software.leanback")) {
                        deviceForm = 2;
                    } else if (screenLayout == 4) {
                        deviceForm = 1;
                    } else {
                        // Fall back to the physical screen diagonal to tell tablets from phones
                        try {
                            WindowManager wm = (WindowManager) context.getSystemService("window");
                            Display display = wm.getDefaultDisplay();
                            if (display != null) {
                                DisplayMetrics metrics = new DisplayMetrics();
                                display.getRealMetrics(metrics);
                                TypedValue minTabletSizeTypedValue = new TypedValue();
                                context.getResources().getValue(R.dimen.device_form_min_tablet_diagonal, minTabletSizeTypedValue, true);
                                // Pixels divided by dots per inch give physical inches per axis.
                                // For example, 1080 x 2400 px at 400 dpi gives 2.7 x 6.0 in, so
                                // the diagonal is sqrt(7.29 + 36) ≈ 6.58 in, which is then
                                // compared with the tablet threshold read from the dimension
                                // resource.
                                float width = metrics.widthPixels / metrics.xdpi;
                                float height = metrics.heightPixels / metrics.ydpi;
                                double diagonalInchesSquared = Math.sqrt((width * width) + (height * height));
                                if (diagonalInchesSquared >= minTabletSizeTypedValue.getFloat()) {
                                    deviceForm = 1;
                                } else {
                                    deviceForm = 0;
                                }
                            } else {
                                // Thrown only so that the catch below treats a missing display
                                // like any other failure and falls back to phone.
                                throw new RuntimeException("Could not determine default display");
                            }
                        } catch (RuntimeException e) {
                            LogHelper.LOGE(TAG, "Could not query screen size; assuming we are on a phone", e);
                            deviceForm = 0;
                        }
                    }
                } else {
                    deviceForm = 5;
                }
            } else {
                deviceForm = 5;
            }
            LogHelper.LOGD(TAG, "DeviceForm set to \"" + getDeviceFormName() + "\" (" + deviceForm + ")");
        }
        // Also reached with -1 when the UI mode service was missing, so the panel flag can still
        // be set in that case.
        if ((deviceForm == 2 || deviceForm == -1) && isSonyBraviaPanel(context)) {
            sonyBravia4K = true;
        }
        // Run on every completed detection, whatever the form; this yields null on non-Fire
        // devices, which the Fire accessors treat as "not a Fire device".
        fireTVDeviceSpec = FireTVDeviceSpec.detect(context);
        return deviceForm;
    }

    @AnyThread
    public static synchronized int setDebugDeviceForm(int debugDeviceForm) {
        deviceForm = debugDeviceForm;
        LogHelper.LOGW(TAG, "Using debug device form \"" + getDeviceFormName() + "\" (" + deviceForm + ")");
        return deviceForm;
    }

    static {
        // Flag value 2 is Pattern.CASE_INSENSITIVE, and the matches() method must cover the whole
        // string, so the model has to begin with the rk prefix, four digits and "-box", and may
        // continue after that.
        addWhiteListEntry(new WhiteListEntry(Pattern.compile("rockchip", 2), Pattern.compile("^rk[0-9]{4}-box", 2)));
        addWhiteListEntry(new WhiteListEntry(Pattern.compile("amlogic", 2), Pattern.compile("^aosp.*", 2)));
    }
}
