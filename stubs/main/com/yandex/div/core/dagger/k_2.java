package com.yandex.div.core.dagger;

import java.util.NoSuchElementException;

/**
 * Stand-in for a type of the layout library that the app carries, which is not served under this name: a plain holder with only the members its callers use.
 * An optional value: c(value) holds one, a() none; b() reads it.
 */
public final class k_2<T> {
    private static final k_2<?> EMPTY = new k_2<>(null);
    private final T value;

    private k_2(final T value) {
        this.value = value;
    }

    public static <T> k_2<T> c(final T value) {
        return new k_2<>(value);
    }

    @SuppressWarnings("unchecked")
    public static <T> k_2<T> a() {
        return (k_2<T>) EMPTY;
    }

    public T b() {
        if (value == null) {
            throw new NoSuchElementException("No value present");
        }
        return value;
    }
}
