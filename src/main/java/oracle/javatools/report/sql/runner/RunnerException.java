package oracle.javatools.report.sql.runner;

import oracle.javatools.db.sql.SQLQueryException;
import oracle.javatools.report.ReportException;
import oracle.javatools.report.resource.ReportBundle;

public class RunnerException 
  extends ReportException
{
  /**
   * Create an exception using a key in the report bundle.
   * @param resKey a key in the report bundle
   * @param params an optional set of parameters used in the message.
   */
  public RunnerException(String resKey, Object ... params)
  {
    // The message is formatted from the bundle when the exception is constructed.
    super(ReportBundle.format(resKey, params));
  }
  
  /**
   * Wraps a SQL query exception
   * @param sqe the exception to wrap.
   */
  public RunnerException(SQLQueryException sqe)
  {
    // Only the message of the wrapped exception is kept; it is not attached as the cause.
    this("SQL_QUERY_INVALID", sqe.getMessage());
  }
 }
