package oracle.javatools.report.sql.runner;

import java.util.Collection;
import java.util.Set;
import java.util.logging.Level;

import oracle.javatools.db.DBObject;
import oracle.javatools.db.sql.FromObject;
import oracle.javatools.db.sql.SQLFragment;
import oracle.javatools.db.sql.SQLQuery;
import oracle.javatools.report.ReportException;
import oracle.javatools.report.ReportLog;

/**
 * Subquery evaluator
 */
class SQLQueryEvaluator extends Evaluator<SQLQuery>
{

  public SQLQueryEvaluator(SQLQuery t)
  {
    super(t);
  }

  public DataCell evaluate(EvaluatorContext data) throws RunnerException
  {
    // A cached result exists only for a subquery without external table references, so the same
    // value serves every outer row.
    if (m_result != null)
      return m_result;
    
    // allow subquery to have flavor of correlated subquery so it
    // doubles as a way to write nested dataproviders
    if (! hasExternalTableRefs()) data = null;
    
    SQLQueryDataProvider dp = 
            new SQLQueryDataProvider(getRunner(), getFragment());
    try
    {
      // With a null context, a self-contained subquery cannot depend on the outer row.
      DataGrid grid = dp.getData(data);

      // if grid contains only one element, return that element
      DataCell result = null;

      if (grid != null)
      {
        // An empty grid becomes a cell holding null. A one-row, one-column grid is unwrapped to
        // its single cell so the subquery can act as a scalar value.
        if (grid.size() == 0 || grid.rowSize() == 0)
          grid = null;
        else if (grid.size() == 1 && grid.rowSize() == 1)
          result = grid.get(0).get(0);
      }
      result = result == null ? new DataCell(grid, null) : result;

      // Correlated subqueries are never cached, since each outer row may give a different result.
      if (! hasExternalTableRefs())
      {
        m_result = result;
      }

      return result;
    }
    catch (ReportException re)
    {
      // Only the message is carried over; the original exception is kept in the FINE log entry.
      RunnerException rune = new RunnerException("SQL_QUERY_SUBQUERY_ERR", 
                                                 re.getMessage());
      ReportLog.getLogger(this).log(Level.FINE, rune.getMessage(), re);
      throw rune;
    }
    
  }
  
  /**
   * {@inheritDoc} Collects the table names referenced by everything in the
   * query except its from clause.
   */
  public Set<String> getTableNames() throws RunnerException
  {
    Set<String> retval = null;
    // From clause objects are skipped, so only names used elsewhere in the query are reported. The
    // result stays null when no other child reports any names.
    for (DBObject kid : getFragment().getOwnedObjects())
    {
      if (!(kid instanceof FromObject))
        retval = getTableNames( (SQLFragment)kid, retval);
    }
    return retval;
  }
  
  /** {@inheritDoc} */
  public Set<String> getColumnNames(String table) throws RunnerException
  {
    Set<String> retval = null;
    for (DBObject kid : getFragment().getOwnedObjects())
    {
      if (!(kid instanceof FromObject))
        retval = getColumnNames( (SQLFragment)kid, table, retval);
    }
    return retval;
  }
  
  /**
   * Resolve the truth of this subquery. True if count of rows >0 in a
   * DataGrid data object from data cell.
   * @param eval -- datacell passed into the query for evaluation
   * @return true if datacell is truthy: data != null && !(data is empty
   * GridData), a "non-empty query".
   */
  protected boolean isTrue(DataCell eval)
  {
    Object data = eval.getData();
    // An empty grid counts as false even though its data is not null.
    if (data instanceof DataGrid)
      return ((DataGrid)data).size() > 0;
    else
      return eval.getData() != null;
  }
  
  /**
   * Check to see if any tables referred to in the subquery
   * are not declared in the query's from clause.  If there are -- then
   * there must be external data resolution.
   * @return true if anything is referred to in the subquery that is not local
   * @throws RunnerException
   */
  private boolean hasExternalTableRefs() throws RunnerException
  {
    // Null means not yet computed; the answer is then kept for later calls.
    if (m_hasExternalTableRefs == null)
    {
      boolean retval = false;
      Set<String> refdTabs = getTableNames();
      if (refdTabs != null && refdTabs.size() > 0)
      {
        // define "external" as not defined within from clause
        Collection<String> queryTabs = 
          FragmentUtils.listFromObjectNames( getFragment());
        
        for (String refdTab : refdTabs)
        {
          // A single referenced name missing from the from clause makes the query correlated.
          // Names must match exactly.
          if (!queryTabs.contains(refdTab)) 
          {
            retval = true;
            break;
          }
        }
      }
      m_hasExternalTableRefs = retval;
    }
    return m_hasExternalTableRefs;
  }
  
  /**
   * Whether the subquery refers to tables outside itself, i.e. whether it
   * must be evaluated again for each outer row.
   */
  private Boolean m_hasExternalTableRefs;
  /**
   * Cached result if subquery can be evaluated once
   */
  private DataCell m_result;

}
