package variables;

/**
 * A named variable that a ChangeObserver is told about.
 */
public interface Variable {
}
