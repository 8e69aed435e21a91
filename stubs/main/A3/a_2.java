package A3;

import android.view.ContextThemeWrapper;

/**
 * Stand-in for a type of the layout library that the app carries, which is not served under this name: a plain holder with only the members its callers use.
 * A context themed with the given theme over the given themed context.
 */
public class a_2 extends ContextThemeWrapper {
    public a_2(final ContextThemeWrapper base, final int themeId) {
        super(base, themeId);
    }
}
