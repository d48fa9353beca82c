/*
 * Reduces a where clause to one boolean cell by testing each argument in order with isTrue. AND
 * stops at the first false argument, and every other operator stops at the first true one.
 * addMasterDetailPairs passes the shared pair list to each argument's evaluator in turn.
 */
package oracle.javatools.report.sql.runner;

import oracle.javatools.db.sql.SQLFragment;
import oracle.javatools.db.sql.WhereObject;
import oracle.javatools.util.PairList;

/**
 * Resolve the Whereobject combining the true/false results of its arguments
 * with an and/or conjunction.
 */
class WhereEvaluator extends Evaluator<WhereObject>
{
  
  public WhereEvaluator(WhereObject obj)
  {
    super(obj);
  }

  /** {@inheritDoc} */
  public DataCell evaluate( EvaluatorContext data ) throws RunnerException
  {
    WhereObject where = getFragment();
    boolean returnMe = true;
    int operator = where.getOperator();
    DataCell ev = null;
    for (SQLFragment arg : where.getArguments())
    {
      ev = evaluate(arg, data);
      boolean valueResult = isTrue( ev );
      // AND: every argument must be true; otherwise any one true argument wins
      if(operator==WhereObject.AND)
      {
        if(!valueResult)
        {
          returnMe = false;
          break;
        }
      }
      else
      {
        if(valueResult)
        {
          returnMe = true;
          break;
        }
        else
          returnMe = false;
      }
    }
    // The row attached to the result is the one from the last argument evaluated, which is the
    // argument that ended the loop when it stopped early.
    return new DataCell( returnMe, ev.getRow());
  }
  
  public void addMasterDetailPairs(PairList<String, String> pairs)
          throws RunnerException
  {
    
    for (SQLFragment frag : getFragment().getArguments())
    {
      // Each argument's evaluator adds its own pairs to the same list, in argument order.
      Evaluator ev = getRunner().getFactory().getEvaluator(frag);
      ev.addMasterDetailPairs(pairs);
    }
  }


}
