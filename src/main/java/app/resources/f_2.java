package app.resources;

/**
 * The layout library's own resource ids, each one of the app's resources.
 */
public final class f_2 {
    /** View tag key of animation.ChildrenAlphaProperty. */
    public static final int D = com.mirario.android.R.id.children_alpha;

    private f_2() {
    }
}
