// Stand-in for the maker's trikot streams library (a publisher whose last value can be read and
// set), written from the project's calls. Declared in Java so that callers can write both
// `publisher.value = v` and `publisher.setValue(v)`, as they do.
package com.dralanor.trikot.streams.reactive;

import org.reactivestreams.Publisher;

public interface MutablePublisher<T> extends Publisher<T> {
    /** The last value set, or null if none. */
    T getValue();

    void setValue(T value);
}
