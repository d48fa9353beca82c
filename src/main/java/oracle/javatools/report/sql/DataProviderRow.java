package oracle.javatools.report.sql;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import oracle.javatools.util.ModelUtil;

/**
 * Represents a single row of data for a DataProvider.
 */
public class DataProviderRow implements Comparator<Object> {
  private final Object         m_id;
  private final DataProvider   m_dp;
  /**
   * Created lazily on the first put; null means no column has been set.
   */
  private Map<String, Object>  m_data;

  /**
   * Creates a new row of data.
   * 
   * @param rowID
   *          A unique identifier for this row. No two rows should be equal
   *          (logically) unless this is also equal. May be <code>null</code>.
   * @param dp
   *          The DataProvider from which the data came from. Must not be
   *          <code>null</code>.
   */
  public DataProviderRow( Object rowID, DataProvider dp ) {
    m_id = rowID;
    m_dp = dp;
  }

  /**
   * Copy constructor.
   * 
   * @param row
   *          The row to copy.
   * @param dataCopy
   *          If <code>TRUE</code>, the values are copied. If <code>FALSE</code>,
   *          the column names are copied with <code>null</code> values. If
   *          <code>NULL</code>, no columns or data are copied.
   */
  public DataProviderRow( DataProviderRow row, Boolean dataCopy ) {
    m_dp = row.m_dp;
    m_id = row.m_id;

    // A null flag, or a source row with no data, leaves this row with no map at all.
    if ( dataCopy != null && row.m_data != null ) {
      Map<String,Object> map = getOrCreateMap();

      for ( Map.Entry<String, Object> entry : row.getOrCreateMap().entrySet() ) {
        // With FALSE the column names survive, so containsKey still reports them while get returns
        // null.
        map.put(entry.getKey(), dataCopy.booleanValue() ? entry.getValue() : null);
      }
    }
  }

  /**
   * Returns whether this row came from the passed in provider.
   * 
   * @param dp
   *          The provider to check against.
   * @return <code>TRUE</code> if this row came from the passed in dp,
   *         <code>FALSE</code> otherwise.
   */
  public boolean isFromProvider( DataProvider dp ) {
    return ModelUtil.areEqual( m_dp, dp );
  }

  /**
   * Returns the ID for this row. Warning : may be <code>null</code>.
   * 
   * @return The ID of the row.
   */
  public Object getRowID() {
    return m_id;
  }

  /**
   * Lazy creation keeps rows that never receive data from allocating a map.
   */
  private Map<String, Object> getOrCreateMap() {
    if ( m_data == null ) {
      m_data = new HashMap<String, Object>();
    }

    return m_data;
  }

  @Override
  public boolean equals( Object obj ) {
    boolean retval = false;

    if ( obj instanceof DataProviderRow ) {
      // An ID on either row decides the rule: equality then needs the same ID and provider; when
      // neither has one, it compares column data only.
      if ( m_id != null || ( (DataProviderRow) obj ).m_id != null ) {
        retval = ModelUtil.areEqual( m_id, ( (DataProviderRow) obj ).m_id)
            && isFromProvider( ( (DataProviderRow) obj ).m_dp );
      } else {
        retval = ModelUtil.areEqual( m_data, ( (DataProviderRow) obj ).m_data );
      }
    }

    return retval;
  }

  @Override
  public int hashCode() {
    // Rows without an ID all hash to 0, so rows equal by data also agree on hash.
    return m_id == null ? 0 : m_id.hashCode();
  }

  /**
   * Compares two objects using the comparator of the source DataProvider.
   */
  @Override
  public int compare( Object d1, Object d2 ) {
    // The provider must be non-null here; the constructor does not check it.
    return m_dp.compare( d1, d2 );
  }

  /**
   * Converts the passed in object to a string using the converter in the
   * specified data provider.
   * 
   * @param o
   *          The object to convert to a string.
   * @return The string representation of the object.
   */
  public String toString( Object o ) {
    return m_dp.toString( o );
  }

  /**
   * Returns the data associated with the specified column.
   * 
   * @param colName
   *          The name of the column to get the data for.
   * @return The data for the specified column.
   */
  public Object get( String colName ) {
    Object retval = null;

    if ( m_data != null ) {
      retval = m_data.get( colName );
    }

    return retval;
  }

  /**
   * Sets the data associated with the specified column. This appends it if it
   * doesn't already exist.
   * 
   * @param colName
   *          The name of the column to set the data for.
   * @param data
   *          The data for the column.
   */
  public void put( String colName, Object data ) {
    getOrCreateMap().put( colName, data );
  }

  public boolean containsKey( String colName ) {
    // A row with no map has no columns, and this check does not allocate one.
    return m_data != null && m_data.containsKey( colName );
  }

  /**
   * Returns the available columns / data in this row. The order is not
   * guaranteed.
   * 
   * @return The columns / data in this row.
   */
  public Set<Map.Entry<String, Object>> entrySet() {
    // Returns a live view of the row's map, or an empty set when nothing was ever put.
    return m_data == null ? Collections.<Map.Entry<String, Object>> emptySet() : m_data .entrySet();
  }
}
