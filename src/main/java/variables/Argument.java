package variables;

/**
 * An argument handed to an ExpressionResolver.
 */
public interface Argument {
}
