/*
 * Evaluates function calls, function usages and arithmetic operations by first evaluating each
 * argument in the context. If any argument cell is an aggregate evaluation, the result aggregates
 * all the argument cells. Otherwise, if the function text names an aggregate, the result is an
 * aggregate seeded with the first argument's value and row. Failing both, FunctionSupport computes
 * a scalar, which is tagged with that row.
 */
package oracle.javatools.report.sql.runner;

import java.util.ArrayList;
import java.util.List;

import oracle.javatools.db.sql.ArithmeticOperation;
import oracle.javatools.db.sql.Function;
import oracle.javatools.db.sql.FunctionUsage;
import oracle.javatools.db.sql.Operation;
import oracle.javatools.db.sql.SQLFragment;
import oracle.javatools.report.sql.DataProviderRow;

/** Evaluator for functions (aggregates or otherwise).
 * 
 */
class FunctionEvaluator extends Evaluator<Operation> {
    public FunctionEvaluator(Operation func) {
        super(func);
    }

    /**
     * Returns the function name, or the operator text for arithmetic, for FunctionSupport to look
     * up; any other operation type throws.
     */
    private String getFunctionText() {
        Operation func = getFragment();
        String ftext;
        if ( func instanceof Function ) {
            ftext = ((Function) func).getFunction();
        } else if ( func instanceof ArithmeticOperation ) {
            ftext = ((ArithmeticOperation) func).getOperatorText();
        } else if ( func instanceof FunctionUsage ) {
            ftext = ((FunctionUsage) func).getFunction();
        } else {
            throw new IllegalArgumentException("Unknown function : "+func.getSQLText());
        }
        return ftext;
    }

    @Override
    public DataCell evaluate(EvaluatorContext data) throws RunnerException {
        Operation func =  getFragment();
        String ftext = getFunctionText();
        DataProviderRow firstRow = null;
        Object firstArg = null;
        boolean aggregateChildExists = false;
        List<DataCell> evals = new ArrayList<DataCell>();
        // With a null context no argument is evaluated, so evals is empty and firstRow and
        // firstArg stay null.
        if ( data != null ) {
            SQLFragment[] frags = func.getArguments();
            for ( int i=0; i < frags.length; i++) {
                DataCell eval = evaluate(frags[i],data);
                // firstRow and firstArg come together from the first cell with a non-null row; if
                // no cell has one, the last cell's values remain.
                if ( firstRow == null ) {
                    firstRow = eval.getRow();
                    firstArg = eval.getData();
                }
                if ( eval instanceof AggregateFunctionEvaluation ) {
                    aggregateChildExists = true;
                }
                evals.add(eval);
            }
        }
        FunctionSupport support = FunctionSupport.getInstance();
        DataCell retval;
        if ( aggregateChildExists ) {
            retval = new AggregateFunctionEvaluation(ftext,evals);
        } else if ( support.isAggregateFunction(ftext) ) {
            retval = new AggregateFunctionEvaluation(ftext,firstArg,firstRow);
        } else {
            Object result = support.evaluate(ftext,evals);
            retval = new DataCell(result,firstRow);
        }
        return retval;
    }

    @Override
    public boolean canEvaluateEmptyData() {
        return FunctionSupport.getInstance().canEvaluteEmptyData(getFunctionText());
    }
}
