/*
 * Callback interface that receives a changed Variable together with a path string.
 */
package variables;

public interface ChangeObserver {
    void onChanged(Variable variable, String path);
}
