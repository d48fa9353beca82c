package oracle.javatools.report.sql;

import java.util.Collection;

import oracle.javatools.report.ReportContext;
import oracle.javatools.report.ReportException;
import oracle.javatools.report.ReportIterator;

/**
 * Describes a 1D view of a table. Views involving joins must extend this
 * directly.
 */
public abstract class DataProvider {

  /**
   * The name of the table. For this data, the name of the table the data is
   * dumped into.
   * 
   * @return The name of the table for this data.
   */
  public abstract String getTableName();

  /**
   * The name of the table schema. For this data, the name of the schema of the
   * table the data is dumped into. This should be upper-case.
   * 
   * @return The name of the schema for this data.
   */
  public abstract String getSchemaName();

  /**
   * The columns names for the table. It is up to the DataProvider to deal with
   * caching.
   * 
   * @param context
   *          The context being operated in.
   * @return The list of columns for the table represented by this data provider.
   */
  public abstract Collection<String> getColumnNames( ReportContext context );

  /**
   * Returns the data that should fill the rows of the dump table. This should
   * use the restrictions passed in to skip rows that don't meet the specified
   * criteria - expression evaluation is to be done by the Restrictions.
   * <p>
   * Implementers should ensure this method can be safely called multiple times.
   * <p>
   * The format of the rows returned will be described by the columns in the
   * dump table.
   * 
   * @param context
   *          The context being operated in.
   * @param restrictions
   *          Restrictions on the data. Rows that would fail the restrictions
   *          needn't be returned.
   * @return The data to store in a generic table.
   * @throws ReportException
   *           If there's a problem executing the query to get the data.
   */
  public abstract ReportIterator<DataProviderRow> getData( 
      ReportContext context, QueryColumns restrictions ) throws ReportException;

  /**
   * Converts the passed in value to a string. Implementers should override this
   * if a more efficient display method is offered; the default implementation
   * just prints it's toString method.
   * 
   * @param data
   *          The data to convert to a string.
   * @return The string representation of the data.
   */
  public String toString( Object data ) {
    // String concatenation turns a null value into the text "null" instead of throwing.
    return "" + data;
  }

  /**
   * Allows custom object comparisons. Some types do not compare the same as the
   * generic Java way (e.g. <code>DBObjectID</code>) and child classes may
   * override this to implement it as such.
   * 
   * @param d1
   *          First thing to compare.
   * @param d2
   *          Second thing to compare.
   * @return The difference between the value of d1 and d2.
   */
  public int compare( Object d1, Object d2 ) {
    // A new comparator per call; it unwraps holders and handles IDs and database objects before
    // the generic comparison.
    return new DefaultComparator().compare(d1, d2);
  }
  
  @Override
  public String toString() {
    // Identity text is "schema.table", e.g. schema "S" and table "T" give "S.T".
    return getSchemaName() + "." + getTableName();
  }
  
  @Override
  public int hashCode() {
    // Hash follows the schema and table names, so both should stay fixed while the provider sits
    // in hashed collections. Equality is not overridden, so two providers with the same names
    // share a hash but stay unequal.
    return toString().hashCode();
  }
}
