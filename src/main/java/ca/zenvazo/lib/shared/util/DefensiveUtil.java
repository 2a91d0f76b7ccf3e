package ca.zenvazo.lib.shared.util;

import java.util.HashSet;
import java.util.Set;

public final class DefensiveUtil {

    private DefensiveUtil() {
    }

    /**
     * A new set holding the same elements, so changes to either side don't reach the other. A
     * null set gives an empty one.
     */
    public static <T> Set<T> copySet(Set<T> set) {
        return set == null ? new HashSet<T>() : new HashSet<>(set);
    }
}
