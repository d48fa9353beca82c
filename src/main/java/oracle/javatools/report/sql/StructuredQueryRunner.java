package oracle.javatools.report.sql;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import oracle.javatools.db.DBObjectProvider;
import oracle.javatools.report.QueryRunner;
import oracle.javatools.report.Report;
import oracle.javatools.report.ReportColumn;
import oracle.javatools.report.ReportContext;
import oracle.javatools.report.ReportException;
import oracle.javatools.report.ReportMessage;
import oracle.javatools.report.sql.runner.SQLQueryRunner;

/**
 * The query manager for StructuredQuery queries, backed by the registered
 * DataProviders.
 */
public class StructuredQueryRunner
    extends QueryRunner<StructuredQuery>
{
  /**
   * Keyed by table name only, so equal table names in different schemas cannot both be registered.
   */
  private Map<String, DataProvider> m_dataProviders = new HashMap<String, DataProvider>();

  /**
   * Weak keys drop a cached provider once its context is no longer strongly referenced.
   */
  private Map<ReportContext, DBObjectProvider> m_providers = new WeakHashMap<ReportContext, DBObjectProvider>();

  @Override
  public String getQueryType()
  {
    return StructuredQuery.QUERY_TYPE;
  }

  @Override
  public StructuredQuery getQuery( Report report )
  {
    return StructuredQuery.getQuery( report );
  }

  @Override
  public void runQuery(ReportContext reportContext)
      throws ReportException
  {
    // A new context and SQL runner on each call, so no query state is kept between runs.
    StructuredQueryContext context = new StructuredQueryContext( reportContext, this );
    SQLQueryRunner runner = new SQLQueryRunner( context );
    runner.runQuery();
  }

  @Override
  public List<ReportColumn> getColumns(ReportContext reportContext)
      throws ReportException
  {
    StructuredQueryContext context = new StructuredQueryContext( reportContext, this );
    SQLQueryRunner runner = new SQLQueryRunner( context );
    List<ReportColumn> list = new ArrayList<ReportColumn>();

    for ( String name : runner.getColumnNames() )
    {
      list.add( new ReportColumn( name ) );
    }

    return list;
  }

  /**
   * Registers a new DataProvider. Registering clears any cached
   * DBObjectProviders.
   * 
   * @param dp
   *          The DataProvider to register.
   */
  public void registerDataProvider( DataProvider dp )
  {
    String name = dp.getTableName();

    // A duplicate is rejected before any change, so the existing registration stays.
    if ( m_dataProviders.containsKey( name ) )
    {
      throw new IllegalStateException(
          "Two DataProviders cannot provide the same table: " + name );
    }

    m_dataProviders.put( name, dp );

    // Cached providers were built from the old set; dropping them makes the next lookup rebuild.
    m_providers.clear();
  }

  /**
   * Returns a data provider for a specific table name.
   * 
   * @param tableName
   *          The name of the table for the data provider.
   * @return The data provider for the specified name.
   */
  public DataProvider getDataProvider( String tableName )
  {
    return m_dataProviders.get( tableName );
  }

  /**
   * The data providers available through this query manager.
   * 
   * @return All registered data providers.
   */
  public DataProvider[] getDataProviders()
  {
    // A snapshot array in hash-map order, which is unspecified.
    return m_dataProviders.values().toArray( new DataProvider[m_dataProviders.size()] );
  }

  /**
   * Returns a DBObjectProvider to use when performing StructuredQuery queries
   * on a host report. The provider is cached per context.
   * 
   * @param reportContext
   *          The context of the target report.
   * @return A DBObjectProvider containing the variable data from the host
   *         report.
   */
  public DBObjectProvider getDBObjectProvider( ReportContext reportContext )
  {
    // A failed creation stores null, which still reads as null, so the next call tries again.
    DBObjectProvider pro = m_providers.get( reportContext );

    if ( pro == null )
    {
      pro = ProviderCreator.createDefaultProvider( this, reportContext );
      m_providers.put( reportContext, pro );
    }

    return pro;
  }

  @Override
  public Collection<ReportMessage> getMessages( ReportContext reportContext )
  {
    StructuredQueryContext context = new StructuredQueryContext( reportContext, this );
    SQLQueryRunner runner = new SQLQueryRunner( context );
    return runner.getMessages( reportContext );
  }
}
