/*
 * Runs a declarative SQL query in memory over the data providers that the report's
 * StructuredQueryRunner supplies for each table. loadQuery parses the query text once, expands
 * star columns, records which columns each table uses, and files restriction evaluators either
 * under each table they name or in a global list. getData orders the leaf tables by master-detail
 * pairs taken from those evaluators and fetches each table's rows. It joins them into
 * EvaluatorContext rows, checks join and outer-join evaluators, and then applies any evaluators
 * that are still pending. createDataGrid evaluates the SELECT and GROUP BY expressions, aggregates
 * or applies DISTINCT, and runQuery copies the grid into the report Result. Nested queries in FROM
 * get a provider bound to this runner, and a child runner shares the parent's context, factory and
 * object provider.
 */
package oracle.javatools.report.sql.runner;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.logging.Level;

import oracle.javatools.db.DBException;
import oracle.javatools.db.DBObject;
import oracle.javatools.db.DBObjectID;
import oracle.javatools.db.DBObjectProvider;
import oracle.javatools.db.DBUtil;
import oracle.javatools.db.sql.AbstractSQLQuery;
import oracle.javatools.db.sql.ColumnUsage;
import oracle.javatools.db.sql.FromObject;
import oracle.javatools.db.sql.FromObjectUsage;
import oracle.javatools.db.sql.GroupByObject;
import oracle.javatools.db.sql.JoinObject;
import oracle.javatools.db.sql.SQLFragment;
import oracle.javatools.db.sql.SQLQuery;
import oracle.javatools.db.sql.SQLQueryBuilder;
import oracle.javatools.db.sql.SQLQueryBuilderFactory;
import oracle.javatools.db.sql.SQLQueryException;
import oracle.javatools.db.sql.SelectObject;
import oracle.javatools.db.sql.UsingJoinCondition;
import oracle.javatools.db.sql.WhereObject;
import oracle.javatools.report.ReportContext;
import oracle.javatools.report.ReportException;
import oracle.javatools.report.ReportIterator;
import oracle.javatools.report.ReportLog;
import oracle.javatools.report.ReportMessage;
import oracle.javatools.report.Result;
import oracle.javatools.report.ResultRow;
import oracle.javatools.report.resource.ReportBundle;
import oracle.javatools.report.sql.DataProvider;
import oracle.javatools.report.sql.DataProviderRow;
import oracle.javatools.report.sql.DefaultComparator;
import oracle.javatools.report.sql.QueryColumns;
import oracle.javatools.report.sql.StructuredQuery;
import oracle.javatools.report.sql.StructuredQueryContext;
import oracle.javatools.report.sql.StructuredQueryRunner;
import oracle.javatools.util.ArrayPairList;
import oracle.javatools.util.Holder;
import oracle.javatools.util.IterablesIterator;
import oracle.javatools.util.ModelUtil;

/**
 * This class implements most of the code used to run a query.
 * 
 * 
 * NOTE: this class is not thread safe.
 * 
 * 
 */
public class SQLQueryRunner
{
  /**
   * Source of the report context and of the StructuredQueryRunner that supplies the query text,
   * the per-table data providers and the DBObjectProvider.
   */
  private final StructuredQueryContext                        m_context;

  /**
   * Null only for the runner built by the public constructor; logging and progress updates are
   * done only when it is null.
   */
  private final SQLQueryRunner                                m_parent;

  /**
   * The SQLQuery object used to run this query.
   */
  private SQLQuery                                            m_query;

  /**
   * The DBObjectProvider used to turn Strings from queries into real
   * Identifiers in the model.
   */
  private DBObjectProvider                                    m_dbObjectProvider;

  /**
   * Created by the top-level runner and handed to every child runner, so all evaluators in one run
   * come from a single factory.
   */
  private final EvaluatorFactory                              m_factory;

  /**
   * Map of restrictions on a table, keyed by table name.
   */
  private final Map<String, Collection<Evaluator>>            m_restrictions             = new HashMap<String, Collection<Evaluator>>();

  /**
   * Map of QueryColumns objects indexed by the table name.
   */
  private final Map<String, QueryColumns>                     m_queryColumns             = new HashMap<String, QueryColumns>();

  /**
   * The table names we've already extracted data from.
   */
  private Collection<String>                                  m_fromsDone;

  /**
   * The list of global restrictions evaluated after the join of all tables.
   */
  private Collection<Evaluator>                               m_globalRestrictions;

  /**
   * The query and the object provider are not built here; getQuery builds them lazily on first
   * use.
   */
  public SQLQueryRunner(StructuredQueryContext context)
  {
    m_parent = null;
    m_context = context;
    m_factory = new EvaluatorFactory(this);
  }

  /**
   * Takes the query directly, so getQuery never rebuilds it from the report text. The object
   * provider is copied as it stands at construction time.
   */
  SQLQueryRunner(SQLQueryRunner parent, SQLQuery query)
  {
    m_parent = parent;
    m_context = parent.m_context;
    m_factory = parent.m_factory;
    m_dbObjectProvider = parent.m_dbObjectProvider;
    m_query = query;
  }

  EvaluatorFactory getFactory()
  {
    return m_factory;
  }

  private void logProcessorMessage(String msg)
  {
    // we only log messages from the top-level query to minimize noise.
    if (m_parent == null)
    {
      ReportLog.getLogger(this).fine(msg);
    }
  }

  private void logProcessorMessage(String msg,
    Object... params)
  {
    // we only log messages from the top-level query to minimize noise.
    if (m_parent == null)
    {
      ReportLog.getLogger(this).log(Level.FINE, msg, params);
    }
  }

  /**
   * Loads the query and, when there is more than one leaf table, gathers the tables that have no
   * registered restriction into one warning. For example, with tables A and B where only A has a
   * restriction, the warning names B. Any ReportException from loading becomes a message instead
   * of being thrown.
   */
  public Collection<ReportMessage> getMessages(ReportContext reportContext)
  {
    Collection<ReportMessage> retval = new ArrayList<ReportMessage>();
    try
    {
      loadQuery();
      List<FromObject> froms = traverseFromTree();
      int fromCount = froms.size();
      if (fromCount > 1)
      {
        StringBuilder buff = new StringBuilder();
        for (FromObject from : froms)
        {
          // Looking up the provider here makes an unknown table fail the same way it would during
          // a run.
          DataProvider dp = getDataProvider(from);
          String tabName = getName(dp, from);
          logProcessorMessage("Processing table: " + tabName);
          Collection<Evaluator> evs = m_restrictions.get(tabName);
          if (evs == null || evs.size() == 0)
          {
            logProcessorMessage("Table is unrestricted: " + tabName);
            if (buff.length() > 0)
              buff.append(", ");
            buff.append(tabName);
          }
        }
        if (buff.length() > 0)
        {
          retval.add(new ReportMessage(MessageFormat.format(ReportBundle.get("SQL_QUERY_RESTRICT_WARNING"), buff), false));
        }
      }
    }
    catch (ReportException re)
    {
      retval.add(new ReportMessage(re));
    }
    return retval;
  }

  /**
   * Building the query on first call runs star expansion first, so a SELECT * yields the
   * individual column names in SELECT order.
   */
  public List<String> getColumnNames() throws RunnerException
  {
    SQLQuery query = getQuery();
    List<String> list = new ArrayList<String>();
    for (SelectObject sel : query.getSelectObjects())
    {
      list.add(sel.getName());
    }
    return list;
  }

  private SQLQuery buildQuery(StructuredQuery query) throws RunnerException
  {
    return buildQuery(query.getQueryText());
  }

  /**
   * Also sets m_dbObjectProvider as a side effect; registerUsage and getColumnName depend on it,
   * so the query must be built before usages are registered. Parser errors are wrapped in a
   * RunnerException.
   */
  private SQLQuery buildQuery(String text) throws RunnerException
  {
    try
    {
      m_dbObjectProvider = m_context.getRunner().getDBObjectProvider(m_context.getReportContext());
      SQLQueryBuilder builder = SQLQueryBuilderFactory.createBuilder(m_dbObjectProvider);
      builder.buildQuery(text);
      AbstractSQLQuery query = builder.getSQLQuery();
      expandQuery(query);
      return query;
    }
    catch (SQLQueryException sqe)
    {
      throw new RunnerException(sqe);
    }
  }

  /**
   * Builds the query at most once per runner and caches it in m_query. The elapsed time is logged
   * in whole milliseconds through integer division, so 2,500,000 ns is logged as 2.
   */
  private SQLQuery getQuery() throws RunnerException
  {
    if (m_query == null)
    {
      long start = System.nanoTime();
      // there should be a query here unless something has catastrophically gone
      // wrong.
      StructuredQueryRunner sqr = m_context.getRunner();
      StructuredQuery sq = sqr.getQuery(m_context.getReportContext().getReport());
      m_query = buildQuery(sq);
      logProcessorMessage("Building SQLQuery took {0}ms",
        (System.nanoTime() - start) / 1000000L);
    }
    return m_query;
  }

  /**
   * The key used in m_restrictions and m_queryColumns is the FromObject's name.
   */
  private String getName(DataProvider dp,
    FromObject from)
  {
    return from.getName();
  }

  /**
   * Called inside every long loop so that the report context can throw and stop the run between
   * rows.
   */
  private void checkState() throws ReportException
  {
    m_context.getReportContext().checkState();
  }

  /**
   * Resets everything derived from the query, so repeated loads do not pile up restrictions or
   * column lists; m_query itself is kept.
   */
  private void clearState()
  {
    m_fromsDone = null;
    m_queryColumns.clear();
    m_restrictions.clear();
    if (m_globalRestrictions != null)
      m_globalRestrictions.clear();
  }

  /**
   * Top-level entry point: no outer row context, and the Result is filled only when a grid comes
   * back.
   */
  public void runQuery() throws ReportException
  {
    DataGrid data = getData(null);
    if (data != null)
    {
      createResult(data);
    }
  }

  /**
   * Order matters here: clearing comes first, then building the query (which sets the object
   * provider), then usages, then restrictions. A query that is not declarative cannot be run in
   * memory and is rejected.
   */
  void loadQuery() throws ReportException
  {
    clearState();

    SQLQuery query = getQuery();
    // we should have a query here unless something has catastrophically gone
    // wrong.
    if (query == null || !query.isDeclarative())
      throw new RunnerException("SQL_QUERY_EXIST_ERR");

    // get the list of ALL restrictions
    registerAllUsages(query);
    registerAllRestrictions(query);
    logProcessorMessage("All Restrictions:\n {0}", m_restrictions);
  }

  /**
   * baseData is the current row of an enclosing query, or null. Its table names count as already
   * fetched, so evaluators that refer to outer tables can run, and every new row context is seeded
   * with it.
   */
  DataGrid getData(EvaluatorContext baseData) throws ReportException
  {
    loadQuery();
    if (baseData != null)
    {
      m_fromsDone = baseData.listTableNames();
    }
    else
    {
      m_fromsDone = new ArrayList<String>();
    }

    ReportContext rc = m_context.getReportContext();
    List<EvaluatorContext> data = new ArrayList<EvaluatorContext>();
    checkState();

    List<FromObject> froms = traverseFromTree();
    int pct = 0;
    // Progress step per table is 100 divided by the table count, so three tables report 0, 33 and
    // 66. The zero-table case divides by one.
    int step = 100 / (froms.size() == 0 ? 1 : froms.size());
    for (FromObject from : froms)
    {
      if (m_parent == null)
      {
        rc.updateQueryProgress(pct);
      }
      pct += step;

      checkState();
      DataProvider dp = getDataProvider(from);
      String tabName = getName(dp, from);
      logProcessorMessage("Processing table: " + tabName);
      // The table is marked as fetched before its evaluators are sorted, so evaluators that need
      // this table and earlier ones qualify now.
      m_fromsDone.add(tabName);

      // Column list requested from the provider; single-table and join restrictions are added to
      // it below.
      QueryColumns cols = getUsedColumns(from.getName());

      Collection<Evaluator> joinEvs = new ArrayList<Evaluator>();
      Collection<JoinEvaluator> outerJoinEvs = new ArrayList<JoinEvaluator>();
      Collection<Evaluator> tabEvs = m_restrictions.get(tabName);
      if (tabEvs == null)
      {
        logProcessorMessage("Table is unrestricted: " + tabName);
      }
      else
      {
        for (Evaluator ev : tabEvs)
        {
          checkState();
          // Evaluators that report no table names are skipped in this loop.
          Collection<String> evTabNames = ev.getTableNames();
          if (evTabNames == null)
            continue;
          // A restriction on this table alone is pushed into the provider request, so the provider
          // can filter rows before they are joined.
          if (evTabNames.size() == 1)
          {
            // direct restriction
            cols.addRestriction(new EvaluatorRestriction(tabName, ev, dp));
            continue;
          }

          // A multi-table evaluator waits until all of its tables are fetched. Because it is filed
          // under each of its tables, it comes up again when the last one is processed; for
          // example, A.x = C.y is deferred while processing A and checked when C is processed.
          if (!m_fromsDone.containsAll(evTabNames))
          {
            logProcessorMessage("Cannot yet evaluate: {0}\n\t only got data for: {1} ",
              ev.getFragment().getSQLText(), m_fromsDone);
            continue;
          }

          // Outer joins are kept apart because their unmatched rows are added afterwards through
          // evaluateOuterJoin.
          if (ev instanceof JoinEvaluator && ((JoinEvaluator) ev).isOuterJoin())
          {
            outerJoinEvs.add((JoinEvaluator) ev);
            continue;
          }
          joinEvs.add(ev);
        }
      }

      if (!joinEvs.isEmpty())
      {
        logProcessorMessage("Join Restrictions for {0} : {1}", tabName, joinEvs);
      }
      else if (!outerJoinEvs.isEmpty())
      {
        logProcessorMessage("Outer Join Restrictions for {0} : {1}", tabName,
          outerJoinEvs);
      }

      // Only the first table starts the rows, or an outer join after earlier tables left none, so
      // that it can keep its unmatched rows. Otherwise no rows left means an empty join.
      if (from == froms.get(0) || (data.size() == 0 && !outerJoinEvs.isEmpty()))
      {
        ReportIterator<DataProviderRow> newDataIter = dp.getData(
          m_context.getReportContext(), cols);
        // A provider that returns no iterator leaves the rows collected so far unchanged and moves
        // on to the next table.
        if (newDataIter == null)
          continue;
        while (newDataIter.hasNext())
        {
          checkState();
          DataProviderRow newDataRow = newDataIter.next();
          if (newDataRow != null)
          {
            // Each new row starts from the outer query's context, so outer tables stay visible to
            // evaluators.
            EvaluatorContext newRow = new EvaluatorContext(baseData);
            newRow.put(tabName, newDataRow);

            addDataIfJoinsPass(data, joinEvs, outerJoinEvs, newRow);
          }
        }
      }
      else
      {
        // Existing rows are replaced by the new joined list; an existing row with no passing
        // partner drops out, which gives inner-join results.
        List<EvaluatorContext> existingData = data;
        data = new ArrayList<EvaluatorContext>();

        // The immutable empty list is safe here because the loop below adds to it only when
        // joinEvs is non-empty.
        Collection<Holder<EvaluatorContext>> joinRestrictions = joinEvs.size() > 0
          ? new ArrayList<Holder<EvaluatorContext>>() : Collections.emptyList();
        // set up restrictions for evaluating the join on demand.
        for (Evaluator joinEv : joinEvs)
        {
          // Each join restriction reads its other-side row from this holder. The per-row branch
          // sets the holder before every provider call, so the provider can filter against that
          // row.
          Holder<EvaluatorContext> dataHolder = new Holder<EvaluatorContext>();
          EvaluatorRestriction er = new EvaluatorRestriction(tabName, joinEv, dp,
            dataHolder);
          joinRestrictions.add(dataHolder);
          cols.addRestriction(er);
        }

        // TODO: determine if the DP caches it's results.
        // if not, cache the complete results and process existing data in
        // innermost loop.
        if (processNewBeforeExisting(tabName, joinEvs, outerJoinEvs))
        {
          ReportIterator<DataProviderRow> newDataIter = dp.getData(
            m_context.getReportContext(), cols);
          if (newDataIter != null)
          {
            while (newDataIter.hasNext())
            {
              DataProviderRow newDataRow = newDataIter.next();
              Iterator<EvaluatorContext> existingDataIter = existingData.iterator();
              while (existingDataIter.hasNext())
              {
                checkState();
                EvaluatorContext newRow = new EvaluatorContext(baseData,
                  existingDataIter.next());
                newRow.put(tabName, newDataRow);

                addDataIfJoinsPass(data, joinEvs, outerJoinEvs, newRow);
              }
            }
          }
        }
        else
        {
          Iterator<EvaluatorContext> existingDataIter = existingData.iterator();
          while (existingDataIter.hasNext())
          {
            checkState();
            EvaluatorContext existingRow = existingDataIter.next();
            for (Holder<EvaluatorContext> holder : joinRestrictions)
            {
              holder.set(existingRow);
            }

            ReportIterator<DataProviderRow> newDataIter = dp.getData(
              m_context.getReportContext(), cols);
            if (newDataIter == null)
              continue;
            while (newDataIter.hasNext())
            {
              checkState();
              DataProviderRow newDataRow = newDataIter.next();
              if (newDataRow != null)
              {
                EvaluatorContext newRow = new EvaluatorContext(baseData, existingRow);
                newRow.put(tabName, newDataRow);

                addDataIfJoinsPass(data, joinEvs, outerJoinEvs, newRow);
              }
            }
          }
        }
      }

      // Marked as evaluated even when no row passed, so the post-processing pass below does not
      // apply them again.
      for (Evaluator ev : joinEvs)
      {
        ev.evaluatedSuccessfully();
      }
      for (JoinEvaluator ev : outerJoinEvs)
      {
        checkState();
        // Rows returned by the outer join evaluator are appended after the matched rows.
        data.addAll(ev.evaluateOuterJoin());
        ev.evaluatedSuccessfully();
      }
    }

    // some joins can't be managed until the join is complete
    for (Collection<Evaluator> evs : m_restrictions.values())
    {
      // An evaluator filed under several tables is met once per table, but the hasEvaluated check
      // limits it to one filtering pass over the final rows.
      for (Evaluator ev : evs)
      {
        checkState();
        if (!ev.hasEvaluated())
        {
          logProcessorMessage("Post processing: {0}", ev);
          for (Iterator<EvaluatorContext> iter = data.iterator(); iter.hasNext();)
          {
            EvaluatorContext c = iter.next();
            if (!ev.isTrue(ev.evaluate(c)))
            {
              iter.remove();
            }
          }
          ev.evaluatedSuccessfully();
        }
      }
    }
    checkState();
    return createDataGrid(data);
  }

  /**
   * Single-table evaluators never reach joinEvs, because they are pushed into the column request.
   * So a joinEvs entry naming more than one table, or any outer join, selects the per-existing-row
   * loop; when neither is present, the join is a plain cross product.
   */
  private boolean processNewBeforeExisting(String tabName,
    Collection<Evaluator> joinEvs,
    Collection<JoinEvaluator> outerJoinEvs)
    throws ReportException
  {
    // process the new data in the outer loop if there are no OUTER joins and
    // no join evaluator spans more than one table.
    boolean retval = false;
    if (outerJoinEvs.isEmpty())
    {
      retval = true;
      for (Evaluator ev : joinEvs)
      {
        Collection<String> tabNames = ev.getTableNames();
        if (tabNames.size() > 1)
        {
          retval = false;
          break;
        }
      }
    }
    return retval;
  }

  /**
   * Checks inner joins first and then outer joins, stopping at the first false result. Each
   * evaluator that passes is marked as evaluated, and the row is kept only if every evaluator
   * passed.
   */
  private void addDataIfJoinsPass(List<EvaluatorContext> data,
    Collection<Evaluator> joinEvs,
    Collection<JoinEvaluator> outerJoinEvs,
    EvaluatorContext newRow) throws RunnerException
  {
    // TODO: determine when it's more efficient to put the
    // join evaluators that are table level restrictions
    // in the column list.
    boolean add = true;
    IterablesIterator<Evaluator> iter = new IterablesIterator<Evaluator>(
      joinEvs, outerJoinEvs);
    while (iter.hasNext())
    {
      Evaluator ev = iter.next();
      DataCell eval = ev.evaluate(newRow);
      if (!ev.isTrue(eval))
      {
        add = false;
        break;
      }

      // mark this evaluator as having passed the test
      ev.evaluatedSuccessfully();
    }
    if (add)
    {
      data.add(newRow);
    }
  }

  /**
   * A nested query in FROM becomes a SQLQueryDataProvider bound to this runner. Any other
   * expression is looked up by its SQL text, and a failed lookup raises SQL_QUERY_UNKNOWN_TABLE
   * with the FromObject's text. A null FromObject throws NullPointerException.
   */
  private DataProvider getDataProvider(FromObject from) throws RunnerException
  {
    if (from == null)
    {
      throw new NullPointerException(
        "Cannot query DataProvider for null FromObject");
    }
    SQLFragment frag = from.getExpression();
    if (frag instanceof SQLQuery)
    {
      return new SQLQueryDataProvider(this, (SQLQuery) frag);
    }
    if (frag != null)
    {
      String name = frag.getSQLText();
      DataProvider pro = m_context.getRunner().getDataProvider(name);
      if (pro != null)
        return pro;
    }
    throw new RunnerException("SQL_QUERY_UNKNOWN_TABLE", from.getSQLText());
  }

  /**
   * Flattens join trees into their leaf tables, keyed by name; two leaves with the same name
   * collapse to the last one put. Sorting is skipped for zero or one table, where order cannot
   * matter.
   */
  private List<FromObject> traverseFromTree() throws RunnerException
  {
    Map<String, FromObject> froms = new HashMap<String, FromObject>();
    for (FromObject from : getQuery().getFromObjects())
    {
      addFrom(from, froms);
    }
    logProcessorMessage("All Froms:\n {0}", froms);

    return froms.size() > 1
      ? sortUsingRestrictions(froms)
      : new ArrayList<FromObject>(froms.values());
  }

  /**
   * Recurses through both sides of each join; only leaves that are not joins are stored.
   */
  private void addFrom(FromObject from,
    Map<String, FromObject> froms)
  {
    SQLFragment exp = from.getExpression();
    if (exp instanceof JoinObject)
    {
      addFrom(((JoinObject) exp).getLeftExpression(), froms);
      addFrom(((JoinObject) exp).getRightExpression(), froms);
    }
    else
    {
      froms.put(from.getName(), from);
    }
  }

  /**
   * The sorter orders the table names, and each name is mapped back to its FromObject.
   */
  private List<FromObject> sortUsingRestrictions(Map<String, FromObject> froms)
    throws RunnerException
  {
    MasterDetailSorter sorter = createMasterDetailSorter(froms);

    Collection<String> order = sorter.sortList(froms.keySet());
    List<FromObject> retval = new ArrayList<FromObject>();
    for (String name : order)
    {
      retval.add(froms.get(name));
    }
    return retval;
  }

  /**
   * Every evaluator filed under each table adds its master-detail pairs; an evaluator filed under
   * two tables adds its pairs twice.
   */
  private MasterDetailSorter createMasterDetailSorter(Map<String, FromObject> froms)
    throws RunnerException
  {
    ArrayPairList<String, String> list = new ArrayPairList<String, String>();
    for (Map.Entry<String, FromObject> entry : froms.entrySet())
    {
      String tabName = entry.getKey();
      Collection<Evaluator> evs = m_restrictions.get(tabName);
      if (evs != null)
      {
        for (Evaluator<?> ev : evs)
        {
          ev.addMasterDetailPairs(list);
        }
      }
    }
    return new MasterDetailSorter(list);
  }

  /**
   * Expand the query to remove all SelectObjects that represent a table wide
   * SELECT *, replacing them with the individual column names.
   * 
   * @param query
   *          the query to expand.
   */
  private void expandQuery(AbstractSQLQuery query)
  {
    FragmentUtils.expandStarColumns(query);
  }

  /**
   * Null tables and empty column names are ignored. Names are converted to the provider's internal
   * form, so differently written forms of one column should map to one entry, and the QueryColumns
   * entry is created on first use.
   */
  private void registerUsage(FromObject from,
    String colName)
  {
    if (from == null || !ModelUtil.hasLength(colName))
      return;

    colName = m_dbObjectProvider.getInternalName(colName);

    String fromName = from.getName();
    QueryColumns cols = m_queryColumns.get(fromName);
    if (cols == null)
    {
      cols = new QueryColumns();
      m_queryColumns.put(fromName, cols);
    }
    cols.addColumn(colName);
  }

  /**
   * Get the columns used on a table.
   * 
   * @param fromName the table name
   * @return the columns used on a table. May be empty, which might indicate an
   *         error.
   */
  private QueryColumns getUsedColumns(String fromName)
  {
    QueryColumns cols = m_queryColumns.get(fromName);
    if (cols == null)
    {
      ReportLog.getLogger(this).warning("Found no usage of table: " + fromName);
      cols = new QueryColumns();
    }
    return cols;
  }

  /**
   * Get the column name for the FromObjectUsage.
   * 
   * @param fou the column usage
   * @return the internal name of the used column
   */
  String getColumnName(final FromObjectUsage fou)
  {
    return m_dbObjectProvider.getInternalName(fou.getColumnName());
  }

  /**
   * Walks every owned fragment recursively. Each column usage is resolved to its FromObject and
   * recorded, and a failed resolution is logged and skipped. Join nodes also record the columns
   * implied by NATURAL or USING, which never appear as explicit usages.
   */
  private void registerAllUsages(SQLFragment frag)
  {
    if (frag instanceof FromObjectUsage)
    {
      String colName = getColumnName((FromObjectUsage) frag);
      DBObjectID fromObjectID = ((FromObjectUsage) frag).getFromObjectID();
      if (fromObjectID != null)
      {
        try
        {
          FromObject from = (FromObject) fromObjectID.resolveID();
          registerUsage(from, colName);
        }
        catch (DBException dbe)
        {
          ReportLog.getLogger(this).warning("Couldn't resolve table for " + colName);
        }
      }
    }
    else if (frag instanceof JoinObject)
    {
      registerAllUsagesInJoin((JoinObject) frag);
    }
    for (DBObject kid : frag.getOwnedObjects())
    {
      if (kid instanceof SQLFragment)
        registerAllUsages((SQLFragment) kid);
    }
  }

  /**
   * A NATURAL join records each common column on both sides, and a USING condition records each
   * listed column on both sides; other conditions record nothing here.
   */
  private void registerAllUsagesInJoin(JoinObject join)
  {
    FromObject left = join.getLeftExpression();
    FromObject right = join.getRightExpression();
    if (join.isNatural())
    {
      for (String col : FragmentUtils.listCommonColumns(join))
      {
        registerUsage(left, col);
        registerUsage(right, col);
      }
    }
    else
    {
      SQLFragment condition = join.getCondition();
      if (condition instanceof UsingJoinCondition)
      {
        for (FromObjectUsage fou : ((UsingJoinCondition) condition).getColumns())
        {
          registerUsage(left, getColumnName(fou));
          registerUsage(right, getColumnName(fou));
        }
      }
    }
  }

  /**
   * Restrictions come from the WHERE clause and from join conditions inside FROM.
   */
  private void registerAllRestrictions(SQLQuery query) throws RunnerException
  {
    // TODO: special handling of equality in joins.
    WhereObject where = query.getWhereObject();
    if (where != null)
      registerRestriction(where);
    for (FromObject from : query.getFromObjects())
    {
      // find all restrictions only in explicit JoinObjects.
      registerRestriction(from);
    }
  }

  /**
   * A top-level AND is split into its arguments recursively, so each conjunct can be filed
   * separately. For example, a.x = 1 AND b.y = 2 AND a.id = b.id gives two single-table evaluators
   * and one join evaluator; an OR is kept whole. For a FromObject, only a join expression produces
   * restrictions: the expression is passed back into this method and both sides are recursed for
   * nested joins.
   */
  private void registerRestriction(SQLFragment frag) throws RunnerException
  {
    boolean skip = false;
    if (frag instanceof WhereObject)
    {
      SQLFragment[] args = ((WhereObject) frag).getArguments();
      if (((WhereObject) frag).getOperator() == WhereObject.AND)
      {
        skip = true;
        for (SQLFragment arg : args)
        {
          registerRestriction(arg);
        }
      }
    }
    else if (frag instanceof FromObject)
    {
      skip = true;
      SQLFragment exp = ((FromObject) frag).getExpression();
      if (exp instanceof JoinObject)
      {
        registerRestriction(exp);
        registerRestriction(((JoinObject) exp).getLeftExpression());
        registerRestriction(((JoinObject) exp).getRightExpression());
      }
    }

    if (!skip && frag != null)
    {
      // A fragment with no evaluator throws MissingEvaluatorException rather than being dropped.
      Evaluator r = getFactory().getEvaluator(frag);
      registerRestriction(r);
    }
  }

  /**
   * The evaluator is reset, then filed. With no table names it goes to the global list, which is
   * applied to each final row in createDataGrid. Otherwise the same instance is filed under each
   * table it names.
   */
  private void registerRestriction(final Evaluator r) throws RunnerException
  {
    r.reset();
    Collection<String> tabNames = r.getTableNames();
    if (tabNames == null || tabNames.isEmpty())
    {
      if (m_globalRestrictions == null)
        m_globalRestrictions = new ArrayList<Evaluator>();
      m_globalRestrictions.add(r);
    }
    else
    {
      for (String tabName : tabNames)
      {
        Collection<Evaluator> rs = m_restrictions.get(tabName);
        if (rs == null)
        {
          rs = new ArrayList<Evaluator>();
          m_restrictions.put(tabName, rs);
        }
        rs.add(r);
      }
    }
  }

  /**
   * Applies the global restrictions, evaluates the SELECT and GROUP BY expressions for each joined
   * row, and then either aggregates, applies DISTINCT, or builds a single row for an empty
   * aggregate query.
   */
  private DataGrid createDataGrid(List<EvaluatorContext> data)
    throws ReportException
  {
    ReportContext rc = m_context.getReportContext();
    if (m_parent == null)
    {
      rc.updatePostQueryProgress(0);
    }

    if (m_globalRestrictions != null)
    {
      for (Iterator<EvaluatorContext> iter = data.iterator(); iter.hasNext();)
      {
        EvaluatorContext row = iter.next();
        for (Evaluator ev : m_globalRestrictions)
        {
          DataCell eval = ev.evaluate(row);
          if (!ev.isTrue(eval))
          {
            iter.remove();
            break;
          }
        }
      }
    }

    // A TreeSet keeps aggregate column indices in ascending order; sortGroupByData and
    // processAggregateFunctions rely on walking them in that same order.
    Set<Integer> aggrFuncCols = new TreeSet<Integer>();
    GroupByObject gbo = getQuery().getGroupByObject();
    SQLFragment[] groupByExpressions = gbo == null
      ? null
      : gbo.getExpressions();
    Collection<Evaluator> groupByEvaulators = new ArrayList<Evaluator>();
    if (groupByExpressions != null)
    {
      for (SQLFragment groupByExpression : groupByExpressions)
      {
        groupByEvaulators.add(getFactory().getEvaluator(groupByExpression));
      }
    }

    DataGrid dataGrid = newDataGrid(true);
    DataGrid groupByData = newDataGrid(true);
    for (EvaluatorContext ec : data)
    {
      checkState();
      List<DataCell> row = new ArrayList<DataCell>();
      SelectObject[] selectObjs = getQuery().getSelectObjects();
      for (int i = 0; i < selectObjs.length; i++)
      {
        // Each SELECT cell that evaluates to an aggregate is tagged with its column index and its
        // index is recorded.
        Evaluator ev = getFactory().getEvaluator(selectObjs[i]);
        DataCell eval = ev.evaluate(ec);
        if (eval instanceof AggregateFunctionEvaluation)
        {
          ((AggregateFunctionEvaluation) eval).setColumnIndex(i);
          aggrFuncCols.add(i);
        }
        row.add(eval);
      }
      // The GROUP BY row is added only when the SELECT row was accepted. Neither grid applies
      // DISTINCT or drops rows, so both stay aligned by index, and sortGroupByData relies on that.
      if (dataGrid.add(row))
      {
        List<DataCell> groupByRow = new ArrayList<DataCell>();
        for (Evaluator ev : groupByEvaulators)
        {
          groupByRow.add(ev.evaluate(ec));
        }
        groupByData.add(groupByRow);
      }
    }

    // A size mismatch would break the index pairing in sortGroupByData, so it fails fast.
    if (dataGrid.size() != groupByData.size())
      throw new IllegalStateException(
        "SELECT and GROUP BY data grids have differing numbers of rows.");

    if (dataGrid.size() > 0)
    {
      // Aggregation replaces the row-per-record grid with one row per group, or one row in total.
      if (aggrFuncCols.size() > 0 || groupByData.rowSize() > 0)
      {
        checkState();
        // replace the complete datagrid with the aggregated datagrid.
        dataGrid = processAggregateFunctions(aggrFuncCols, dataGrid, groupByData);
      }
      else
      {
        // Without aggregation, DISTINCT is applied once all rows are read.
        DataGrid distinctData = newDataGrid(false);
        for (List<DataCell> row : dataGrid)
        {
          distinctData.add(row);
        }
        dataGrid = distinctData;
      }
    }
    // special case with no data and aggregate functions
    else if (groupByEvaulators.isEmpty())
    {
      SelectObject[] selectObjs = getQuery().getSelectObjects();
      List<DataCell> row = null;
      boolean add = false;
      for (int i = 0; i < selectObjs.length; i++)
      {
        Evaluator ev = getFactory().getEvaluator(selectObjs[i]);
        if (!ev.canEvaluateEmptyData())
        {
          row = null;
          break;
        }
        else
        {
          if (row == null)
            row = new ArrayList<DataCell>();
          DataCell dataCell = ev.evaluate(null);
          if (dataCell instanceof AggregateFunctionEvaluation)
          {
            dataCell = FunctionSupport.getInstance().evaluateAggregateFunction(
              Collections.singletonList(dataCell));
            add = true;
          }
          row.add(dataCell);
        }
      }
      if (add && row != null)
      {
        dataGrid.add(row);
      }
    }

    return dataGrid;
  }

  /**
   * Distinct applies only to the final SELECT grid, after any aggregation. Grids feeding
   * aggregates keep duplicates, because duplicates change the aggregate results.
   */
  private DataGrid newDataGrid(boolean ignoreDistinct)
  {
    // Reads m_query directly, so the query must already be loaded; a query that is not an
    // AbstractSQLQuery never gets DISTINCT.
    boolean distinctData = !ignoreDistinct && m_query instanceof AbstractSQLQuery
      && ((AbstractSQLQuery) m_query).isDistinct();
    return new DataGrid(distinctData);
  }

  /**
   * Runs after aggregation and DISTINCT, so a ROWNUM marker becomes the final 1-based position;
   * the third row gets 3. The grid cell is also replaced, so the grid ends up holding the number.
   */
  private void createResult(DataGrid data)
  {
    Result r = m_context.getReportContext().getResult();
    for (int rowIndex = 0; rowIndex < data.size(); rowIndex++)
    {
      List<DataCell> evalRow = data.get(rowIndex);
      ResultRow row = (ResultRow) r.newRow();
      for (int colIndex = 0; colIndex < evalRow.size(); colIndex++)
      {
        DataCell eval = evalRow.get(colIndex);
        Object cellData = eval.getData();
        if (cellData == SimpleEvaluator.ROWNUM)
        {
          cellData = Integer.valueOf(rowIndex + 1);
          evalRow.set(colIndex, new DataCell(cellData, null));
        }
        row.add(cellData);
      }
      r.add(row);
    }
  }

  /**
   * Expects m_query to be loaded already, since it does not call getQuery.
   */
  private boolean hasGroupBy()
  {
    GroupByObject gbo = m_query.getGroupByObject();
    SQLFragment[] exps = gbo == null
      ? null
      : gbo.getExpressions();
    return exps != null && exps.length > 0;
  }

  /**
   * The grouped columns plus the aggregate columns must account for every SELECT column. With
   * GROUP BY dept, SELECT dept, COUNT(*) gives 1 + 1 = 2 and passes, while SELECT dept, name,
   * COUNT(*) gives 1 + 1 != 3 and raises SQL_QUERY_GROUP_BY.
   */
  private DataGrid processAggregateFunctions(Collection<Integer> aggrFuncCols,
    DataGrid data,
    DataGrid groupByData) throws RunnerException
  {
    // first, check the totals: either all data is NON-aggregate functions or
    // group by columns; or all data is grouped or aggregate functions.
    // else this query be invalid.
    Collection<Integer> groupedByCols = getGroupedByColumns(aggrFuncCols);
    int totalColCount = data.get(0).size();
    if (groupedByCols.size() + aggrFuncCols.size() != totalColCount)
      throw new RunnerException("SQL_QUERY_GROUP_BY");

    DataGrid retval = newDataGrid(false);
    // With GROUP BY, one row is produced per group; without it, one row holds each aggregate
    // computed over the whole column.
    if (hasGroupBy())
    {
      // Get all the matching group by rows (e.g. for "group by a, b", get all
      // rows where a equals foo and b equals bar, etc).
      // TODO: we could squash the grouped by columns into data AFTER removing
      // all the GROUP BY data.
      Map<GroupKey, DataGrid> gbData = sortGroupByData(data, groupByData,
        aggrFuncCols, groupedByCols);

      // for each group of selected data, pick the non-aggregate function
      // columns from the first row of data (the rows should only differ by
      // columns with aggregate functions, so we can ignore the other rows).
      for (Map.Entry<GroupKey, DataGrid> entry : gbData.entrySet())
      {
        List<DataCell> groupedBy = entry.getKey().m_groupedBySelectData;
        if (groupedBy.size() != groupedByCols.size())
          throw new IllegalStateException(
            "GROUP BY error - data doesn't match GROUP BY cols.");
        DataGrid aggrFuncData = entry.getValue();
        if (aggrFuncData.size() == 0)
          throw new IllegalStateException(
            "GROUP BY error - no data for aggregate function.");
        if (aggrFuncData.get(0).size() != aggrFuncCols.size())
          throw new IllegalStateException(
            "GROUP BY error - data doesn't match aggregate function cols.");

        // for each non-aggregate function column, add the grouped-by value.
        // for aggregate functions, apply the aggregate function to aggrFuncData
        // and add to the row.
        List<DataCell> row = new ArrayList<DataCell>();
        // The two counters advance separately because each group's grid holds only the aggregate
        // cells, and its key holds only the grouped cells, both in ascending column order. With
        // aggregate columns {1, 3}, SELECT column 3 reads aggregate column 1.
        int gbFuncIndex = 0;
        int groupedByIndex = 0;
        for (int i = 0; i < totalColCount; i++)
        {
          DataCell rowData;
          if (aggrFuncCols.contains(Integer.valueOf(i)))
          {
            List<DataCell> aggrFuncColData = aggrFuncData.getColumn(gbFuncIndex++);
            rowData = FunctionSupport.getInstance().evaluateAggregateFunction(
              aggrFuncColData);
          }
          else if (groupedByCols.contains(Integer.valueOf(i)))
          {
            rowData = groupedBy.get(groupedByIndex++);
          }
          else
          {
            throw new IllegalStateException(
              "GROUP BY error - we have lost a column");
          }
          row.add(rowData);
        }
        retval.add(row);
      }
    }
    else
    {
      // we just have aggregate functions to apply - so we can eliminate almost
      // all the data now
      List<DataCell> retvalRow = new ArrayList<DataCell>();
      retval.add(retvalRow);
      for (int i : aggrFuncCols)
      {
        List<DataCell> colData = new ArrayList<DataCell>();
        for (List<DataCell> row : data)
        {
          colData.add(row.get(i));
        }
        retvalRow.add(FunctionSupport.getInstance().evaluateAggregateFunction(
          colData));

      }
    }
    return retval;
  }

  /**
   * A non-aggregate SELECT column counts as grouped when each column usage inside it matches some
   * GROUP BY expression by SQL text, so a.x and x do not match. A column with no column usages,
   * such as a literal, always counts as grouped.
   */
  private Collection<Integer> getGroupedByColumns(Collection<Integer> aggrFuncCols)
  {
    Set<Integer> cols = new TreeSet<Integer>();

    GroupByObject gbo = m_query.getGroupByObject();
    if (gbo != null)
    {
      SQLFragment[] bys = gbo.getExpressions();
      SelectObject[] sels = m_query.getSelectObjects();
      topLoop: for (int i = 0; i < sels.length; i++)
      {
        if (!aggrFuncCols.contains(Integer.valueOf(i)))
        {
          // check that all columns used in the expression are in the GROUP BY
          // list
          for (ColumnUsage colU : DBUtil.findChildren(sels[i], ColumnUsage.class))
          {
            boolean found = false;
            for (SQLFragment by : bys)
            {
              // try and find a cheap way to compare the two expressions: are
              // they both just column usages, or some such?
              if (ModelUtil.areEqual(by.getSQLText(), colU.getSQLText()))
              {
                found = true;
                break;
              }
            }
            if (!found)
            {
              continue topLoop;
            }
          }
          cols.add(Integer.valueOf(i));
        }
      }
    }
    return cols;
  }

  /**
   * Rows of data and groupByData are paired by index, which depends on the alignment kept in
   * createDataGrid. The TreeMap merges rows whose GROUP BY values compare equal and orders the
   * groups by those values. The key stored for each group carries the first row's grouped SELECT
   * cells.
   */
  private Map<GroupKey, DataGrid> sortGroupByData(DataGrid data,
    DataGrid groupByData,
    Collection<Integer> aggrFuncCols,
    Collection<Integer> groupedByCols) throws RunnerException
  {
    Map<GroupKey, DataGrid> sortedDataSets = new TreeMap<GroupKey, DataGrid>(
      new GroupKeyComparator());

    for (int i = 0; i < data.size(); i++)
    {
      List<DataCell> selectDataRow = data.get(i);
      List<DataCell> groupByDataRow = groupByData.get(i);
      List<DataCell> groupedBySelectData = new ArrayList<DataCell>();
      for (int index : groupedByCols)
      {
        groupedBySelectData.add(selectDataRow.get(index));
      }
      GroupKey key = new GroupKey(groupedBySelectData, groupByDataRow);

      DataGrid ungroupedData = sortedDataSets.get(key);
      if (ungroupedData == null)
      {
        ungroupedData = newDataGrid(true);
        sortedDataSets.put(key, ungroupedData);
      }
      List<DataCell> ungroupedDataRow = new ArrayList<DataCell>();
      for (int index : aggrFuncCols)
      {
        ungroupedDataRow.add(selectDataRow.get(index));
      }
      ungroupedData.add(ungroupedDataRow);
    }

    return sortedDataSets;
  }

  /**
   * Key to model the data in the GROUP BY clause.
   */
  private class GroupKey
  {
    private List<DataCell> m_groupedBySelectData;

    private List<DataCell> m_groupByData;

    public GroupKey(List<DataCell> groupedBySelectData,
      List<DataCell> groupByData)
    {
      m_groupedBySelectData = groupedBySelectData;
      m_groupByData = groupByData;
    }
  }

  /**
   * Compares GROUP BY cells position by position with DefaultComparator, and the first difference
   * decides: (10, a) against (10, b) is decided by the second cell. Lists of different length
   * throw.
   */
  private class GroupKeyComparator implements Comparator<GroupKey>
  {
    private Comparator m_delegate = new DefaultComparator();

    @Override
    public int compare(GroupKey k1,
      GroupKey k2)
    {
      List<DataCell> l1 = k1.m_groupByData;
      List<DataCell> l2 = k2.m_groupByData;
      if (l1.size() != l2.size())
        throw new IllegalStateException(
          "Data rows to compare must be the same size");
      int result = 0;
      for (int i = 0; i < l1.size(); i++)
      {
        DataCell o1 = l1.get(i);
        DataCell o2 = l2.get(i);
        result = m_delegate.compare(o1, o2);
        if (result != 0)
          break;
      }
      return result;
    }
  }
}
