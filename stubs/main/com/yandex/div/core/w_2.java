package com.yandex.div.core;

/**
 * Stand-in for a type of the layout library that the app carries, which is not served under this name: a plain holder with only the members its callers use.
 * Holds the binders and extensions that it is built from.
 */
public class w_2 {
    public final I3.n_2 baseBinder;
    public final n_2 divViewCreator;
    public final m_2 divDataBinder;
    public final v3.a_2 configurationExtensions;
    public final z3.d_2 errorCollectors;

    public w_2(final I3.n_2 baseBinder, final n_2 divViewCreator, final m_2 divDataBinder,
               final v3.a_2 configurationExtensions, final z3.d_2 errorCollectors) {
        this.baseBinder = baseBinder;
        this.divViewCreator = divViewCreator;
        this.divDataBinder = divDataBinder;
        this.configurationExtensions = configurationExtensions;
        this.errorCollectors = errorCollectors;
    }
}
