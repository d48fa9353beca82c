package oracle.javatools.report.sql.runner;

import oracle.javatools.db.sql.SQLFragment;
import oracle.javatools.db.sql.SelectObject;

/*
 * Representation of single item in select list, expression plus optional alias.
 * <p>
 * Delegate to the expression
 */

class SelectObjectEvaluator extends Evaluator<SelectObject>
{
  
  public SelectObjectEvaluator( SelectObject obj )
  {
    super(obj);
  }

  /** {@inheritDoc} */
  public DataCell evaluate( EvaluatorContext data ) throws RunnerException
  {
    // The alias plays no part in the value; only the expression is evaluated.
    SQLFragment exp = getFragment().getExpression();
    return evaluate( exp, data );
  }
  
  /** {@inheritDoc} */
  public boolean canEvaluateEmptyData() throws RunnerException
  {
    SQLFragment exp = getFragment().getExpression();
    // A select item can handle empty data exactly when its expression can.
    Evaluator ev = getRunner().getFactory().getEvaluator(exp);
    return ev.canEvaluateEmptyData();
  }

}
