package oracle.javatools.report.sql.runner;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import oracle.javatools.db.sql.ColumnKeywordUsage;
import oracle.javatools.db.sql.FromObjectUsage;
import oracle.javatools.db.sql.SelectObjectUsage;
import oracle.javatools.report.sql.DataProviderRow;
import oracle.javatools.util.Holder;
import oracle.javatools.util.ModelUtil;

/**
 * Used for usages with in a query (column usage), not a where object usage
 */
class UsageEvaluator extends Evaluator<FromObjectUsage>
{

  public UsageEvaluator(FromObjectUsage usage)
  {
    super(usage);
  }
  
  private String getColumnName()
  {
    // The runner resolves the column name once, and it is then reused.
    if(m_colName == null)
    {
      m_colName =  getRunner().getColumnName( getFragment() );
    }
    return m_colName;
  }

  public DataCell evaluate(EvaluatorContext data) throws RunnerException
  {
    FromObjectUsage usage = getFragment();
    String colName = getColumnName();
    final DataProviderRow dpr;
    Object result;
    if (usage instanceof ColumnKeywordUsage)
    {
      dpr = null;
      if (colName.equalsIgnoreCase( ROWID.get()))
        result = ROWID;
      else
        result = colName;
    }
    else
    { 
      String tabName = getTabName();
      // A missing context or an unknown table yields a null value rather than an error.
      dpr = (data == null) ? 
              null : data.get(tabName);
      
      if (dpr == null)
      {
        result = null;
      }
      else
      {
        result = dpr.get(colName);
        if (result == null && usage instanceof SelectObjectUsage)
        {
          // resultset from joins have prefixed column name, so do an 
          // ends-with search for the column name... 
          Object foundOther = null;
          for (Map.Entry<String, Object> entry : dpr.entrySet())
          {
            String key = entry.getKey();
            // Keys are upper-cased before the test, which takes the name itself or a prefixed one.
            // Exactly one matching key supplies its value; two or more make the result null. For
            // ID, the keys EMP.ID and DEPT.ID together give null.
            key = key.toUpperCase();
            if (!key.equals( colName ) && !key.endsWith( "." + colName ))
              continue;
            else if (foundOther != null)
            {
              foundOther = null;
              break;
            }
            else
            {
              foundOther = entry.getValue();
            }
          }
          result = foundOther;
        }
      }
    }
    return new DataCell(result, dpr);
  }
  
  private String getTabName() throws RunnerException
  {
    if (m_tabName == null)
    {
      FromObjectUsage usage = getFragment();
      m_tabName = FragmentUtils.getTableName( usage );
      // Only a bare * may lack a table name. Any other usage without one is an error.
      if (!ModelUtil.hasLength( m_tabName) && !"*".equals( getColumnName()))
      {
        throw new RunnerException( "SQL_QUERY_MISSING_TAB", 
                                      usage.getSQLText() );
      }  
    }
    return m_tabName;
  }
  
  public Set<String> getTableNames() throws RunnerException
  {
    Set<String> retval = new HashSet<String>();
    retval.add( getTabName( ));
    return retval;
  }
  
  /** {@inheritDoc} */
  public Set<String> getColumnNames(String table) throws RunnerException
  {
    Set<String> retval = null;
    // A different table gives null, not an empty set.
    if (ModelUtil.areEqual( table, getTabName()))
    {
      retval = new HashSet<String>();
      retval.add(getColumnName());
    }
    return retval;
  }

  /**
   * If the column evaluator refers to rowid pseudocolumn, return this as the
   * pseudo column value, but let the target dataprovider decide whether to 
   * honor this behavior, by sniffing for this object.
   */
  static final Holder<String> ROWID = new Holder("ROWID");
  
  private String m_tabName;
  private String m_colName;

}
