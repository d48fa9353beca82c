/*
 * Evaluates BETWEEN, IN and EQUALS_ANY predicates, including their negated forms, into a boolean
 * cell. The arguments are evaluated together into one list, and its first element is the value
 * under test. Both in and between rely on compare. It unwraps cells and orders lists by size and
 * then element by element. Any other value goes to the row's comparator, or to a default one when
 * there is no row.
 */
package oracle.javatools.report.sql.runner;

import java.util.Comparator;
import java.util.List;

import oracle.javatools.db.sql.SetOperation;
import oracle.javatools.report.sql.DataProviderRow;
import oracle.javatools.report.sql.DefaultComparator;

class SetOperationEvaluator extends Evaluator<SetOperation>
{
  public SetOperationEvaluator(SetOperation t)
  {
    super(t);
  }

  public DataCell evaluate( EvaluatorContext data ) throws RunnerException
  {
    SetOperation oper = getFragment();
    DataCell argEval = evaluate(oper.getArguments(), data);
    List<Object> argData = (List) argEval.getData();
    DataProviderRow row = argEval.getRow();
    boolean result = false;
    boolean not = false;
    int operator = oper.getOperator();
    
    // negated operator codes set "not" and fall through to their positive form
    switch (operator)
    {
      case SetOperation.NOT_BETWEEN:
        not = true;
      case SetOperation.BETWEEN:
      {
        result = between(argData, row);
        break;
      }
      case SetOperation.NOT_IN:
        not = true;
      case SetOperation.IN:
      case SetOperation.EQUALS_ANY:
      {
        result = in(argData, row); 
        break;
      }
      default:
        break;
    }
    // result != not acts as an exclusive or, so NOT_IN with a match gives true != true, which is
    // false. An operator outside the switch leaves both flags false and yields false.
    return new DataCell(result != not, row);
  }
  
  private boolean in(List<Object> argData, DataProviderRow row) 
      throws RunnerException
  {
    boolean retval = false;
    Object testing = argData.get(0);
    for (int i = 1; i < argData.size(); i++)
    {
      Object other = argData.get(i);
      if (other instanceof DataGrid)
      {
        for (List<DataCell> rowOfCells : (DataGrid)other)
        {
          // A one-column grid row is compared by its single value. A list under test is instead
          // matched against the whole row of cells.
          if (rowOfCells.size() == 1 && !(testing instanceof List))
          {
            if ((compare(testing, rowOfCells.get(0).getData(), row) == 0))
            {
              retval = true;
              return retval;
            }
          }
          else if (compare(testing, rowOfCells, row) == 0)
          {
            retval = true;
            return retval;
          }
        }
      }
      else if (compare(testing, other, row) == 0)
      {
        retval = true;
        break;
      }
    }
    return retval;
  }
  
  private boolean between(List<Object> argData, DataProviderRow row) 
  {
    Object testing = argData.get(0);
    Object lower = argData.get(1);
    Object upper = argData.get(2);
    // Both bounds are inclusive, because a compare result of 0 passes each test.
    return (compare(testing,lower,row) >= 0) && (compare(testing,upper,row) <= 0);
  }
  
  private int compare(Object o1, Object o2, DataProviderRow row)
  {
    if (o1 instanceof DataCell)
      o1 = ((DataCell)o1).getData();
    if (o2 instanceof DataCell)
      o2 = ((DataCell)o2).getData();
    if (o1 instanceof List)
    {
      if (o2 instanceof List)
      {
        int r;
        Integer size1 = ((List)o1).size();
        Integer size2 = ((List)o2).size();
        // Lists of different length differ by size alone. [1,2] against [1,2,3] returns a negative
        // value before any element is compared.
        if ((r = size1.compareTo(size2)) != 0)
          return r;
        else
        {
          for (int i = 0; i < size1.intValue(); i++)
          {
             if ((r = compare( ((List)o1).get(i), ((List)o2).get(i), row)) != 0)
               return r;
          }
          return 0;
        }
      }
      else
        return -100;
    }
    // The current row acts as the comparator when present, so its own comparison rules apply to
    // plain values.
    Comparator c = row == null ? new DefaultComparator() : row;
    return c.compare(o1, o2);
  }
  
}
