package oracle.javatools.report.sql;

import oracle.javatools.report.ReportContext;

/**
 * Context for StructuredQuery objects.
 */
public class StructuredQueryContext {

  /**
   * Both fields are fixed at construction; nothing here checks them for null.
   */
  private final ReportContext       m_context;
  private final StructuredQueryRunner m_runner;

  /**
   * Creates a new context.
   * 
   * @param context
   *          The host context.
   * @param runner
   *          The query manager converting the StructuredQuery.
   */
  public StructuredQueryContext( ReportContext context,
      StructuredQueryRunner runner ) {
    // Stored as given; the runner is the one whose data providers back the query.
    m_context = context;
    m_runner = runner;
  }

  /**
   * Returns the host context.
   * 
   * @return The host context.
   */
  public ReportContext getReportContext() {
    return m_context;
  }

  /**
   * Returns the controlling parent manager.
   * 
   * @return The controlling manager.
   */
  public StructuredQueryRunner getRunner() {
    return m_runner;
  }
}
