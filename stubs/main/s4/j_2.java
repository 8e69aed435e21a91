package s4;

/**
 * Stand-in for a type of the layout library that the app carries, which is not served under this name: a plain holder with only the members its callers use.
 * The variables holder, built by its builder b_2; d() hands out the holder itself.
 */
public class j_2 {
    public final b_2 builder;

    public j_2(final b_2 builder) {
        this.builder = builder;
    }

    public Object d() {
        return this;
    }

    public static class b_2 {
    }
}
