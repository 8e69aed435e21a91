package s4;

/**
 * Stand-in for a type of the layout library that the app carries, which is not served under this name: a plain holder with only the members its callers use.
 * The variable controller over a variables holder.
 */
public class a_2 implements i_2 {
    public final j_2 variables;
    public final t4.b_2 errorCollectors;
    public final g_2 functionProvider;

    public a_2(final j_2 variables, final t4.b_2 errorCollectors, final g_2 functionProvider) {
        this.variables = variables;
        this.errorCollectors = errorCollectors;
        this.functionProvider = functionProvider;
    }
}
