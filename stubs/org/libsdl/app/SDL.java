// Stand-in for SDL's Android glue (a native engine the registry does not serve): the FD live
// player's native side is not here, so loading and set-up do nothing.
package org.libsdl.app;

public final class SDL {
    private SDL() {
    }

    public static void loadLibrary(String name) {
    }

    public static void setupJNI() {
    }

    public static void initialize() {
    }
}
