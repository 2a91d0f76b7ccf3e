// Stand-in for SDL's Android glue (org.libsdl.app.SDL), which loads and starts SDL's device-side
// renderer. Off a device there is no SDL2 native library to load, so these calls do nothing; the
// FD player's own native library then fails to load, and its callers handle that.
package org.libsdl.app;

public final class SDL {
    private SDL() {
    }

    public static void loadLibrary(String libraryName) {
    }

    public static void setupJNI() {
    }

    public static void initialize() {
    }
}
