package com.yandex.div.internal.widget.tabs;

/**
 * Stand-in for a type of the layout library that the app carries, which is not served under this name: a plain holder with only the members its callers use.
 * Holds the configuration it is built from.
 */
public class u_2 {
    public final w3.a_2 configuration;

    public u_2(final w3.a_2 configuration) {
        this.configuration = configuration;
    }
}
