package oracle.javatools.report.sql.runner;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

import oracle.javatools.db.sql.SQLQuery;
import oracle.javatools.report.ReportContext;
import oracle.javatools.report.ReportException;
import oracle.javatools.report.ReportIterator;
import oracle.javatools.report.ReportLog;
import oracle.javatools.report.sql.DataProvider;
import oracle.javatools.report.sql.DataProviderRow;
import oracle.javatools.report.sql.QueryColumns;

/**
 * A data provider that does the data processing on a SQL query object.
 * The SQL query is executed by a child {@link SQLQueryRunner}, whose
 * column names and {@link DataGrid} provide the rows.
 */
class SQLQueryDataProvider 
  extends DataProvider
{
  private SQLQueryRunner m_runner;

  /**
   * Create a data provider that runs a SQL query based on a
   * parent runner.
   * 
   * @param parentRunner the parent runner that provided the query.
   * @param query the sub query to execute.
   */
  SQLQueryDataProvider(SQLQueryRunner parentRunner, SQLQuery query)
  {
    // Each provider owns a child runner built from the parent runner and the subquery.
    m_runner = new SQLQueryRunner(parentRunner, query);
  }

  /**
   * Rows come from a query, so there is no table or schema name.
   */
  @Override
  public String getTableName()
  {
    return null;
  }

  @Override
  public String getSchemaName()
  {
    return null;
  }

  /**
   * A failure is logged and gives an empty set instead of throwing.
   */
  @Override
  public Collection<String> getColumnNames(ReportContext reportContext)
  {
    try
    {
      return m_runner.getColumnNames();
    } catch (ReportException re)
    {
      ReportLog.getLogger(this).log(Level.WARNING, 
          "Couldn't determine columns for query", re);
      return Collections.emptySet();
    }
  }

  @Override
  public ReportIterator<DataProviderRow> getData(
      ReportContext reportContext, QueryColumns columns)
    throws ReportException
  {
    //the requested columns are ignored; all query columns are returned.
    DataGrid data = getData((EvaluatorContext)null);
    // A null grid yields a null iterator, not an empty one.
    if(data == null)
      return null;
    final List<String> colNames = m_runner.getColumnNames();
    final Iterator<List<DataCell>> iter = data.iterator();
    return new ReportIterator<DataProviderRow>()
    {
      // Row IDs start at 0 and rise by one per row, so outer joins can key rows from this
      // provider.
      private int id = 0;
      
      @Override
      protected boolean hasNextImpl()
      {
        return iter.hasNext();
      }

      @Override
      protected DataProviderRow nextImpl()
          throws ReportException
      {
        List<DataCell> datarow = iter.next();
        DataProviderRow row = new DataProviderRow(id++, SQLQueryDataProvider.this);
        // Cells are matched to column names by position, so every row must have one cell per
        // column.
        if(datarow.size() != colNames.size())
          throw new IllegalStateException("Row size and known column size don't match.");
        for(int i = 0; i < colNames.size(); i++)
        {
          row.put(colNames.get(i), datarow.get(i).getData());
        }
        return row; 
      }
    };
  }
  
  DataGrid getData(EvaluatorContext ec)
    throws ReportException
  {
    return m_runner.getData(ec);
  }

}
