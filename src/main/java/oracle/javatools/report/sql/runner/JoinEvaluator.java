/*
 * Evaluates a JOIN fragment against one combination of table rows at a time and yields a DataCell
 * with a boolean match flag. The flag is always true for CROSS, depends on equal shared-column
 * values for NATURAL and USING joins, and comes from the ON condition otherwise. For outer joins,
 * each evaluation is also recorded in a per-side cache keyed by the row IDs of the preserved side.
 * An unmatched key keeps an adjusted copy of the context, and a match replaces it with null for
 * good. Once all combinations have been tried, evaluateOuterJoin returns the copies still present,
 * one per preserved row that never matched. The class also reports table names, master/detail
 * ordering pairs and restriction details taken from the join tree.
 */
package oracle.javatools.report.sql.runner;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import oracle.javatools.db.DBObject;
import oracle.javatools.db.sql.FromObject;
import oracle.javatools.db.sql.FromObjectUsage;
import oracle.javatools.db.sql.JoinCondition;
import oracle.javatools.db.sql.JoinObject;
import oracle.javatools.db.sql.OnJoinCondition;
import oracle.javatools.db.sql.SQLFragment;
import oracle.javatools.db.sql.UsingJoinCondition;
import oracle.javatools.db.sql.WhereObject;
import oracle.javatools.report.sql.DataProviderRow;
import oracle.javatools.report.sql.Restriction;
import oracle.javatools.util.Pair;
import oracle.javatools.util.PairList;

class JoinEvaluator extends Evaluator<JoinObject>
{
  /**
   * Outer-join caches keyed by each preserved side's name as given by getTableName; entries build
   * up across evaluate calls on this instance.
   */
  private final Map<String, Cache> m_cache;
  
  public JoinEvaluator(JoinObject obj)
  {
    super(obj);
    m_cache = new HashMap<String, Cache>();
  }
  
  public boolean isOuterJoin()
  {
    return getFragment().isOuterJoin();
  }

  /**
   * Always throws SQL_QUERY_MISSING_JOIN_DATA with the table name and the join's SQL text; call
   * sites rely on it never returning, even though it is declared void.
   */
  private void throwMissingDataException(String tabName)
    throws RunnerException
  {
    throw new RunnerException("SQL_QUERY_MISSING_JOIN_DATA", tabName, getFragment().getSQLText());
  }
  
  private Cache getOrCreateCache(String tabName)
  {
    Cache c = m_cache.get(tabName);
    if (c == null)
    {
      c = new Cache();
      m_cache.put(tabName, c);
    } 
    return c;
  }
  
  /**
   * A null context records that the key found a match.
   */
  private void cache(String tabName, String key, EvaluatorContext data)
  {
    getOrCreateCache(tabName).cacheOuter(key, data);
  }
  
  /**
   * Returns the cache's values in key order, or an empty list when nothing has been cached yet for
   * that side.
   */
  private Collection<EvaluatorContext> getCacheData(String tabName)
  {
    Cache c = m_cache.get(tabName);
    if (c != null)
      return c.getCacheData();
    return Collections.emptyList();
  } 
  
  @Override
  public DataCell evaluate(EvaluatorContext data)
    throws RunnerException
  {
    // The order of tests matters: CROSS is checked before NATURAL, and ON before USING; any other
    // condition type, including null, raises SQL_QUERY_JOIN_CONDITION.
    JoinObject join = getFragment();
    JoinCondition condition = join.getCondition();
    String type = join.getJoinType();
    DataCell eval;
    if ("CROSS".equals(type))
    {
      eval = new DataCell(true, null);
    } else if (join.isNatural())
    {
      FromObject left = join.getLeftExpression();
      FromObject right = join.getRightExpression();
      
      // If the list of common columns is empty, evaluateEqualCols compares nothing and returns
      // true.
      eval = evaluateEqualCols(data, FragmentUtils.listCommonColumns(left, right));
    } 
    else if (condition instanceof OnJoinCondition)
    {
      eval = evaluate(condition, data);
    } else//use condition
    {
      if(condition instanceof UsingJoinCondition)
      {
        Collection<String> list = new ArrayList<String>();
        for(FromObjectUsage col : ((UsingJoinCondition)condition).getColumns() )
        {
          list.add(getRunner().getColumnName(col));
        }
        eval = evaluateEqualCols(data,list);
      }
      else
      {
        throw new RunnerException("SQL_QUERY_JOIN_CONDITION", (condition != null ? condition.getSQLText() : null)); 
      }
    }
    // The result is cast to Boolean here, so for outer joins the ON condition must produce a
    // Boolean cell.
    if (isOuterJoin())
      cacheOuterJoin(((Boolean)eval.getData()).booleanValue(), data); 
    return eval;
  }
  
  private void cacheOuterJoin(boolean eval, EvaluatorContext data)
    throws RunnerException
  {
    if (useLeft())
      cacheOuterJoin(eval, getFragment().getLeftExpression(), data); 
    if (useRight())
      cacheOuterJoin(eval, getFragment().getRightExpression(), data); 
  }
  
  /**
   * The key joins each table of the side with its row ID, for example "EMP:7 : DEPT:3" when the
   * side covers EMP row 7 and DEPT row 3. A row without an ID is rejected because the key could
   * not identify it.
   */
  private void cacheOuterJoin(boolean eval, FromObject frag, EvaluatorContext data)
    throws RunnerException
  {
    StringBuilder key = new StringBuilder();
    Set<String> names = new HashSet<String>();
    getTableNames(frag, names);
    for (String tabName : names)
    {
      DataProviderRow row = data.get(tabName);
      if (row == null)
      {
        throwMissingDataException(tabName); 
      } else
      {
        if (row.getRowID() == null)
          throw new IllegalStateException("Outer JOIN not supported without row IDs."); 
      } 
      if (key.length() > 0)
        key.append(" : "); 
      key.append(tabName).append(":").append(row.getRowID());
    } 
    String fragName = getTableName(frag);
    // A match stores null, which replaces any cached context for the key. A miss stores a copy in
    // which every table outside this side is wrapped as new DataProviderRow(row, false).
    EvaluatorContext newData = eval ? null : newOuterContext(data, frag);
    cache(fragName, key.toString(), newData);
  }
  
  // returns the contexts of outer-joined rows that found no match
  public List<EvaluatorContext> evaluateOuterJoin()
    throws RunnerException
  {
    // Left results come before right ones, each in key order; null entries are rows that matched
    // at least once and are skipped.
    List<EvaluatorContext> retval = new ArrayList<EvaluatorContext>();
    if (useLeft())
      for (EvaluatorContext data : getCacheData(getLeftName())) 
        if (data != null)
        {
          retval.add(data);
        }
    if (useRight())
      for (EvaluatorContext data : this.getCacheData(getRightName())) 
        if (data != null)
        {
          retval.add(data);
        }
       return retval;
  }

  /**
   * True only for an outer join of type LEFT or FULL; useRight is the same test with RIGHT instead
   * of LEFT.
   */
  private boolean useLeft()
  {
    String type = getFragment().getJoinType();
    if ((isOuterJoin()) && (("LEFT".equals(type)) || ("FULL".equals(type))))
      return true; 
    return false;
  }
  
  private boolean useRight()
  {
    String type = getFragment().getJoinType();
    if ((isOuterJoin()) && (("RIGHT".equals(type)) || ("FULL".equals(type))))
      return true; 
    return false;
  }
  
  /**
   * Recurses through nested joins on one side and is true if any join there is an outer join.
   */
  private boolean hasOuterJoin(FromObject from)
  {
    boolean retval = false;
    SQLFragment exp = from.getExpression();
    if ((exp instanceof JoinObject)) {
      if (((JoinObject)exp).isOuterJoin())
        retval = true; 
      if (!retval)
        retval = (hasOuterJoin(((JoinObject)exp).getLeftExpression())) || 
          (hasOuterJoin(((JoinObject)exp).getRightExpression())); 
    } 
    return retval;
  }
  
  /**
   * Pairs are (detail, master). If one side contains an outer join, every table on the other side
   * is made a detail of every table on that side. For example, (A LEFT JOIN B) JOIN C adds (C,A)
   * and (C,B). Outer joins on both sides are rejected. Otherwise a WHERE-style condition supplies
   * its own pairs, even when this join itself is outer.
   */
  @Override
  public void addMasterDetailPairs(PairList<String, String> pairs)
    throws RunnerException
  {
    boolean hasOuterLeft = hasOuterJoin(getFragment().getLeftExpression());
    boolean hasOuterRight = hasOuterJoin(getFragment().getRightExpression());
    if ((hasOuterLeft) && (hasOuterRight))
      throw new RunnerException("too many outer joins!");
    if ((hasOuterLeft) || (hasOuterRight))
    {
      Set<String> leftTabNames = new HashSet<String>();
      Set<String> rightTabNames = new HashSet<String>();
      getTableNames(getFragment().getLeftExpression(), leftTabNames);
      getTableNames(getFragment().getRightExpression(), rightTabNames);
      for (String leftName : leftTabNames)
        for (String rightName : rightTabNames)
        {
          Pair<String, String> pair;
          if (hasOuterLeft)
            pair = new Pair<String, String>(rightName, leftName);
          else 
            pair = new Pair<String, String>(leftName, rightName);
          pairs.add(pair);
        } 
    }
    else
    {
      JoinCondition jc = getFragment().getCondition();
      if ((jc instanceof WhereObject))
      {
        getRunner().getFactory().getEvaluator(jc).addMasterDetailPairs(pairs);
      } else if((jc instanceof UsingJoinCondition))
      {
        //nothing to do, the using columns are compared in evaluate()
      }
    } 
  }
  
  /**
   * Rows of tables inside from are copied unchanged, and every other table's row is wrapped. Every
   * table of from must be present in old; the ones that are absent are reported together in a
   * missing-data error.
   */
  private EvaluatorContext newOuterContext(EvaluatorContext old, FromObject from)
    throws RunnerException
  {
    EvaluatorContext retval = new EvaluatorContext();
    Set<String> tabNames = new HashSet<String>();
    getTableNames(from, tabNames);
    for (Map.Entry<String , DataProviderRow> entry : old)
    {
      String tabName = entry.getKey();
      if (tabNames.contains(tabName))
      {
        retval.put(tabName, entry.getValue());
        tabNames.remove(tabName);
      } else
      {
        retval.put(entry.getKey(), new DataProviderRow(entry.getValue(), Boolean.valueOf(false)));
      } 
    } 
    if (!tabNames.isEmpty())
      throwMissingDataException(tabNames.toString()); 
    return retval;
  }
  
  /**
   * For each column, finds a row on each side that holds it and compares the two values; the first
   * difference returns FALSE. For example, USING (DEPTNO) with left 10 and right 20 gives FALSE.
   * The cell carries the last left row looked at, or null when there are no columns.
   */
  private DataCell evaluateEqualCols(EvaluatorContext data, Collection<String> colNames)
    throws RunnerException
  {
    DataProviderRow row1 = null;
    for (String colName : colNames)
    {
      row1 = findRowOrFail(getFragment().getLeftExpression(), colName, data);
      Object o1 = row1.get(colName);
      DataProviderRow row2 = findRowOrFail(getFragment().getRightExpression(), colName, data);
      Object o2 = row2.get(colName);
      if (row1.compare(o1, o2) != 0)
        return new DataCell(Boolean.FALSE, row1); 
    } 
    return new DataCell(true, row1);
  }
  
  private DataProviderRow findRowOrFail(FromObject from, String colName, EvaluatorContext data)
    throws RunnerException
  {
    DataProviderRow retval = findRow(from, colName, data);
    if (retval == null)
      throwMissingDataException(getTableName(from)); 
    return retval;
  }
  
  /**
   * Checks the row stored under the side's getTableName first, then searches depth-first into a
   * nested join, left before right; returns null when no row has the column.
   */
  private DataProviderRow findRow(FromObject from, String colName, EvaluatorContext data)
  {
    DataProviderRow retval = checkColumn(colName, data.get(getTableName(from)));
    if (retval == null)
    {
      SQLFragment exp = from.getExpression();
      if ((exp instanceof JoinObject))
      {
        retval = findRow(((JoinObject)exp).getLeftExpression(), colName, data);
        if (retval == null)
          retval = findRow(((JoinObject)exp).getRightExpression(), colName, data); 
      } 
    } 
    return retval;
  }
  
  private DataProviderRow checkColumn(String colName, DataProviderRow retval)
  {
    if ((retval != null) && (!retval.containsKey(colName)))
      retval = null; 
    return retval;
  }
  
  private String getLeftName()
  {
    return getTableName(getFragment().getLeftExpression());
  }

  
  private String getRightName()
  {
    return getTableName(getFragment().getRightExpression());
  }
  
  /**
   * A nested NATURAL or USING join is named after its left side, recursively, so (A NATURAL JOIN
   * B) gives A; any other nested join keeps the name of from.
   */
  private String getTableName(FromObject from)
  {
    SQLFragment exp = from.getExpression();
    if (((exp instanceof JoinObject)) && 
      (((JoinObject)exp).isNatural() || ((((JoinObject)exp).getCondition()) instanceof UsingJoinCondition)))
      return getTableName(((JoinObject)exp).getLeftExpression()); 
    return from.getName();
  }
  
  @Override
  public Set<String> getTableNames()
    throws RunnerException
  {
    Set<String> retval = new HashSet<String>();
    getTableNames(getFragment(), retval);
    return retval;
  }
  
  private void getTableNames(JoinObject obj, Set<String> tabNames)
  {
    getTableNames(obj.getLeftExpression(), tabNames);
    getTableNames(obj.getRightExpression(), tabNames);
  }
  
  /**
   * Adds leaf table names, so a nested join contributes its tables rather than its own name.
   */
  private void getTableNames(FromObject obj, Set<String> tabNames)
  {
    SQLFragment exp = obj.getExpression();
    if ((exp instanceof JoinObject))
      getTableNames((JoinObject)exp, tabNames); 
    else
      tabNames.add(obj.getName());
  }
  
  /**
   * Threads one accumulating set through the inherited helper for each object the condition owns;
   * the result stays null when there is no condition or it owns nothing.
   */
  @Override
  public Set<String> getColumnNames(String table)
    throws RunnerException
  {
    Set<String> retval = null;
    JoinCondition c = getFragment().getCondition();
    if (c != null)
      for (DBObject frag : c.getOwnedObjects())
      {
        retval = getColumnNames((SQLFragment)frag, table, retval);
      }
    return retval;
  }
  
  /**
   * Delegates only when the ON condition has exactly one argument; in every other case it returns
   * null. getRestrictionValue below applies the same rule.
   */
  @Override
  public Restriction.Type getRestrictionType()
    throws RunnerException
  {
    JoinCondition jc = getFragment().getCondition();
    if (jc instanceof OnJoinCondition)
    {
      SQLFragment[] args = ((OnJoinCondition)jc).getArguments();
      if (args.length == 1)
        return getRunner().getFactory().getEvaluator(args[0]).getRestrictionType(); 
    } 
    return null;
  }
  
  @Override
  public Object getRestrictionValue(EvaluatorContext data, String tabName)
    throws RunnerException
  {
    JoinCondition jc = getFragment().getCondition();
    if (jc instanceof OnJoinCondition)
    {
      SQLFragment[] args = ((OnJoinCondition)jc).getArguments();
      if (args.length == 1)
        return getRunner().getFactory().getEvaluator(args[0]).getRestrictionValue(data, tabName); 
    } 
    return null;
  }
  
  /**
   * A sorted map, so contexts come back in key order.
   */
  private class Cache
  {
    private SortedMap<String, EvaluatorContext> m_cacheKeys;
    
    private Cache()
    {
      m_cacheKeys = new TreeMap<String, EvaluatorContext>();
    }
    
    private void cacheOuter(String key, EvaluatorContext data)
    {
      // The first unmatched context for a key is kept, and later misses do not overwrite it. A
      // null (a match) always overwrites, and it then stays because later misses find the key
      // already present.
      if ((!this.m_cacheKeys.containsKey(key)) || (data == null))
        this.m_cacheKeys.put(key, data);
    }
    
    private Collection<EvaluatorContext> getCacheData()
    {
      return this.m_cacheKeys.values();
    }
  }
}
