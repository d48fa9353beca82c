package oracle.javatools.report.sql;

import oracle.javatools.report.Report;
import oracle.javatools.report.ReportQuery;

/**
 * A query type that holds the text of a structured query for a report.
 */
public class StructuredQuery extends ReportQuery {

  /**
   * Simple query type for this query.
   */
  public static final String QUERY_TYPE = "StructuredQuery";

  /**
   * Key under which the query text is stored.
   */
  private static final String TEXT = "QueryText";

  /**
   * Private; instances are made only through getQuery.
   */
  private StructuredQuery( Report report ) {
    super( report );
  }

  /**
   * The text of the query.
   * 
   * @param text
   *          The text to use in the query.
   */
  public void setQueryText( String text ) {
    _hash.putString( TEXT, text );
  }

  /**
   * The text of the query.
   * 
   * @return The text of the query.
   */
  public String getQueryText() {
    return _hash.getString( TEXT );
  }

  /**
   * Returns a StructuredQuery from a Report.
   * 
   * @param report
   *          The report to pull a StructuredQuery from.
   * @return The StructuredQuery for the specified report.
   */
  public static StructuredQuery getQuery( Report report ) {
    // Returns a new object on every call; none is cached here.
    return new StructuredQuery( report );
  }
}
