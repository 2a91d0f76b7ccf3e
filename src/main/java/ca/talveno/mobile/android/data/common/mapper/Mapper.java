/*
 * Converts a value of type E into type T; either side may be null.
 */
package ca.talveno.mobile.android.data.common.mapper;

import org.jetbrains.annotations.Nullable;

public interface Mapper<E, T> {
    @Nullable
    T mapFrom(@Nullable E from);
}
