package oracle.javatools.report.sql;

import java.util.Collection;
import java.util.Set;

import oracle.javatools.report.ReportException;

/**
 * Restrictions are content restrictions on columns. They are intended for
 * simple LIKE and (in)equality comparisons, but can also be extended to handle
 * custom rules (such as JOINs).
 * <p>
 * Implementers must handle cases when data is either <code>null</code> or the
 * wrong type (ignoring them safely).
 */
public abstract class Restriction {
  /**
   * Set once and never cleared by this class.
   */
  private boolean m_processed;

  /**
   * The type of query. Unless you need the JDBC query type, use
   * <code>getRestrictionValue</code> instead of a cast.
   */
  public enum Type {
    /**
     * The value should be used directly in an equality comparison.
     */
    EQUALS,

    /**
     * The value should be used in a LIKE statement wherever using SQL statements
     * to perform restrictions.
     */
    LIKE,

    /**
     * The value should be used in an IN statement wherever using SQL statements
     * to perform restrictions. As such, it's expected the value is an array of
     * values that are compared.
     */
    IN
  }

  /**
   * Returns all the columns this restriction restricts to. For most
   * restrictions, this will be a singleton collection.
   * 
   * @return All the columns this is restricting to. Shouldn't be
   *         <code>null</code>.
   * @throws ReportException
   *           If there's a problem determining the columns this restricts to.
   */
  public abstract Collection<String> getRestrictedColumns() throws ReportException;

  /**
   * Test the passed in data. This returns <code>TRUE</code> if it matches the
   * restriction, <code>FALSE</code> if it doesn't.
   * 
   * @param data
   *          All the data available for a row.
   * @return <code>TRUE</code> if this fulfills the restriction.
   *         <code>FALSE</code> if it doesn't.
   * @throws ReportException
   *           If anything goes wrong during the test. This isn't relevant to
   *           whether it fulfills the restrictions - invalid values come across
   *           as false.
   */
  public abstract boolean passes( DataProviderRow data ) throws ReportException;

  /**
   * Test the passed in object value for a single column. By default, this
   * wraps the value in a {@link DataProviderRow} from the given provider and
   * calls {@link #passes(DataProviderRow)}.
   * 
   * @param column
   *          The name of the column the obj matches.
   * @param data
   *          The data for the specified column.
   * @param dp
   *          The data provider the obj is from.
   * @return <code>TRUE</code> if this fulfills the restriction.
   *         <code>FALSE</code> if it doesn't.
   * @throws ReportException
   *           If there's a problem figuring out passing or not (see
   *           <code>passes( DataProviderRow )</code> for details).
   */
  public boolean passes( String column, Object data, DataProvider dp )
      throws ReportException {
    // The temporary row has no ID, so it holds just this one column.
    DataProviderRow row = new DataProviderRow( null, dp );
    row.put( column, data );

    return passes( row );
  }

  /**
   * Allowed values for a specific column.
   * 
   * @param column
   *          The name of the column to get the allowed values for.
   * @return The allowed values for a specific column. Informational only.
   *         Shouldn't be modified.
   */
  public Set<Object> getAllowedValues( String column ) {
    // By default no allowed values are known.
    return null;
  }

  /**
   * Flags this restriction as processed.
   */
  public void setProcessed() {
    // One-way flag; QueryColumns sets it when testing a restriction as a simple one.
    m_processed = true;
  }

  /**
   * Returns whether this restriction has been flagged as processed.
   * 
   * @return m_processed.
   */
  public boolean isProcessed() {
    return m_processed;
  }

  /**
   * Returns the kind of query this represents (if a value-based restriction).
   * 
   * @return The restriction type.
   * @throws ReportException
   *           If there's a problem converting the data type.
   */
  public Type getRestrictionType() throws ReportException {
    // Null by default, meaning not a value-based restriction.
    return null;
  }

  /**
   * Returns the value of this restriction as a JDBC-appropriate object.
   * 
   * @return The data to use in the compiled restriction statement.
   * @throws ReportException
   *           If there's a problem converting the data type.
   */
  public Object getRestrictionValue() throws ReportException {
    // Null by default, for restrictions with no single value.
    return null;
  }

  /**
   * Returns joined data from this restriction object for the given provider.
   * Most restrictions will return <code>null</code>, as they're not joined to
   * anything.
   * 
   * @param otherDp
   *          The data provider. Must not be null.
   * @return The DataProviderRow with joined data. May be <code>null</code>.
   * @throws ReportException
   *           If there's a problem joggling the joined columns around.
   */
  public DataProviderRow getJoinedData( DataProvider otherDp )
      throws ReportException {
    // Null by default, so QueryColumns moves on to the next restriction when looking for joins.
    return null;
  }
}
