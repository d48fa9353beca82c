/*
 * Evaluates an expression list by handing its argument fragments, with the same context, to the
 * inherited list evaluation.
 */
package oracle.javatools.report.sql.runner;

import oracle.javatools.db.sql.ExpressionList;

/** Evaluator to evaluate lists of expressions.
 * 
 */
class ExpressionListEvaluator extends Evaluator<ExpressionList> {
    ExpressionListEvaluator(ExpressionList t) {
        super(t);
    }

    @Override
    public DataCell evaluate(EvaluatorContext data) throws RunnerException {
        return evaluate(getFragment().getArguments(), data);
    }
}
