package oracle.javatools.report.sql.runner;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import oracle.javatools.db.DBObject;
import oracle.javatools.db.sql.SQLFragment;
import oracle.javatools.report.sql.DataProviderRow;
import oracle.javatools.report.sql.Restriction;
import oracle.javatools.util.PairList;

/** Something that is capable of evaluating a <code>SQLFragment</code> against
 *  some data input that actual data value(s), and producing a result of some
 *  kind (presumeably a DataCell) */ 
abstract class Evaluator<T extends SQLFragment> {
  private boolean m_evaluated;
  /**
   * The runner must be set before any helper below runs, since each looks up sub-evaluators
   * through getRunner().getFactory().
   */
  private SQLQueryRunner m_runner;
  private T m_frag;
  
  protected Evaluator(T frag) {
    m_frag = frag;
  }
  
  /** Gets the SQLFragment associated with this evaluator. */
  protected T getFragment() {
    return m_frag;
  }

  void setRunner(SQLQueryRunner runner) {
    m_runner = runner;
  }
  
  protected SQLQueryRunner getRunner() {
    return m_runner;
  }
  
  /** Performs the work of getting any FromObjects that are used by a given 
   *  SQLFragment and may be subEvaluated. */
  public Set<String> getTableNames() throws RunnerException {
    // Stays null when no owned fragment reports a table, so callers get null rather than an empty
    // set.
    Set<String> retval = null;
    for (DBObject kid : getFragment().getOwnedObjects()) {
      retval = getTableNames((SQLFragment)kid, retval);
    }
    return retval;
  }
  
  /** Helper method used by extenders of this class to get
   *  sub-evaluators of the correct type and call getTableNames
   *  on them, merging the results. */
  protected final Set<String> getTableNames(SQLFragment frag, 
      Set<String> existing) throws RunnerException {
    // The first non-null set returned is kept and later sets are added into it, so that returned
    // set is itself extended.
    Evaluator ev = getRunner().getFactory().getEvaluator(frag);
    Set<String> got = ev.getTableNames();
    if (got != null) {
      if (existing == null) {
        existing = got;
      } else {
        existing.addAll(got);
      }
    }
    return existing;
  }
  
  /** Performs the work of getting any column names (if present) used by a given 
   *  SQLFragment and may be subEvaluated.  If there was a parameter to 
   *  getColumnNames that specified a table, only columns from that FromObject 
   *  will be returned. */
  public Set<String> getColumnNames(String table) throws RunnerException {
    // Stays null when no owned fragment reports a column.
    Set<String> retval = null;
    for (DBObject kid : getFragment().getOwnedObjects()) {
      retval = getColumnNames((SQLFragment)kid, table, retval);
    }
    return retval;
  }
  
  /** Helper method used by extenders of this class to get
   *  sub-evaluators of the correct type and call getColumnNames
   *  on them, merging the results. */
  protected final Set<String> getColumnNames(SQLFragment frag, String table, 
      Set<String> existing) throws RunnerException {
    Evaluator ev = getRunner().getFactory().getEvaluator(frag);
    Set<String> got = ev.getColumnNames(table);
    if (got != null) {
      if (existing == null) {
        existing = got;
      } else {
        existing.addAll(got);
      }
    }
    return existing;
  }
  
  /** Evaluate this SQLFragment, passing in the current data object(s)
   *  and producing a result of some kind */ 
  public abstract DataCell evaluate(EvaluatorContext data) throws RunnerException;

  /** Helper method used by extenders of this class to get
   *  sub-evaluators of the correct type and evaluate them against
   *  the passed in data construct */
  public final DataCell evaluate(SQLFragment frag, EvaluatorContext data) throws RunnerException {
    // A fresh lookup on each call; the factory picks which evaluator handles frag.
    Evaluator ev = getRunner().getFactory().getEvaluator(frag);
    return ev.evaluate(data);
  }

  /** Helper method to evaluate several argument fragments, collecting
   *  their values into a list held by a single DataCell */
  public final DataCell evaluate(SQLFragment[] frag, EvaluatorContext data) throws RunnerException {
    // Values keep argument order; the row is taken from the first result, or a later one if that
    // row is null, and stays null if none has one.
    List<Object> argData = new ArrayList<Object>();
    DataProviderRow row = null;
    for (SQLFragment arg : frag) {
      DataCell ev = evaluate(arg, data);
      if (row == null)
        row = ev.getRow();
      argData.add(ev.getData());
    }
    
    return new DataCell(argData, row);
  }
  
  /** Helper method for extenders of this class to test whether a 
   *  DataCell contains a truth value */
  protected boolean isTrue(DataCell eval) {
    // A null cell counts as false.
    return (eval != null && eval.isTrue());
  }

  /** Whether or not this Evaluator supports evaluations against 
   *  empty sets of data.  Default is false. */
  public boolean canEvaluateEmptyData() throws RunnerException {
    // Subclasses return true to be run on empty input.
    return false;
  }
  
  /** Gets whether this Evaluator has been invoked and has 
   *  successfully produced a result */
  public final boolean hasEvaluated() {
    return m_evaluated;
  }
  
  /** Flags this Evaluator as having successfully evaluated. */
  public final void evaluatedSuccessfully() {
    m_evaluated = true;
  }
  
  /** Allows the same Evaluator to be used against different
   *  sets of data - the evaluated flag is reset
   *  to false */ 
  protected final void reset() {
    // Only subclasses may clear the flag, so outside callers can set it but never undo it.
    m_evaluated = false;
  }
  
  public String toString() {
    // String.valueOf prints null for a null fragment instead of throwing.
    return String.valueOf(getFragment());
  }
  
  public Restriction.Type getRestrictionType() throws RunnerException {
    // Null means this fragment offers no restriction.
    return null;
  }

  public Object getRestrictionValue(EvaluatorContext data, String tabName) throws RunnerException {
    return null;
  }

  public void addMasterDetailPairs(PairList<String, String> pairs) throws RunnerException {
    // nop default implementation
  }  
}
