/*
 * Declares two evaluation methods, each taking an expression string and an argument list.
 */
package variables;

import java.util.List;

public interface ExpressionResolver {


    EvaluationResult evaluate(String expression, List<? extends Argument> args);

    EvaluationResult evaluateSafe(String expression, List<? extends Argument> args);
}
