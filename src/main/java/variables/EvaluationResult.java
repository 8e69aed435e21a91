package variables;

/**
 * What an ExpressionResolver returns for an expression.
 */
public interface EvaluationResult {
}
