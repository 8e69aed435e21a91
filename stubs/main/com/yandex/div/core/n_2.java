package com.yandex.div.core;

/**
 * Stand-in for a type of the layout library that the app carries, which is not served under this name: a plain holder with only the members its callers use.
 */
public class n_2 {
}
