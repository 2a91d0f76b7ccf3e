package ca.zenvazo.lib.shared.util;

import java.util.HashSet;
import java.util.Set;

public final class AppCompatUtil {

    private AppCompatUtil() {
    }

    public static <T> Set<T> createSet() {
        return new HashSet<>();
    }
}
