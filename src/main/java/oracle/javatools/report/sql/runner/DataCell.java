package oracle.javatools.report.sql.runner;

import oracle.javatools.report.sql.DataProviderRow;
import oracle.javatools.report.sql.DefaultComparator;
import oracle.javatools.util.ModelUtil;

/** Something to hold a value in a cell.  Mostly just used as a 
 *  holder for a Object data value.  Includes methods for
 *  converting the data value to a usable form. */
public class DataCell implements Comparable<DataCell> {
  /**
   * Same text as concatenating null, so both toString forms agree for a null value with no row.
   */
  private final static String NULL_DATA = "" + null;

  /** Holds the data value of this cell */
  private final Object m_data;
  /** Holds the DataProviderRow which may be used to format
   *  or otherwise translate the data value */
  private final DataProviderRow m_row;
  
  /** Create a new DataCell which holds the data value data
   *  and may use row to present the data in an appropriate
   *  form */
  public DataCell(Object data, DataProviderRow row) {
    m_data = data;
    m_row = row;
  }

    
  public DataProviderRow getRow(){
    return m_row;
  }

  public Object getData() {
    return m_data;
  }

  /** Get the String data of this cell, potentially
   *  translating it using the DataProviderRow */
  public String getStringData() {
    if (m_row == null) {
      return toString(m_data);
    }
    return m_row.toString(m_data);
  }

  public Integer getIntData() throws NumberFormatException {
    if (m_data instanceof Integer) {
      return (Integer)m_data;
    } 
    if (m_data instanceof Number) {
      return ((Number)m_data).intValue();
    }
    
    // Non-numeric data is parsed from its string form; a null value gives the null text and throws
    // NumberFormatException.
    return Integer.valueOf(getStringData());
  }
  
  public Long getLongData() throws NumberFormatException {
    if (m_data instanceof Long) {
      return (Long)m_data;
    }
    if (m_data instanceof Number) {
      return ((Number)m_data).longValue();
    }
    
    return Long.valueOf(getStringData());
  }
  
  public Double getDoubleData() {
    if (m_data instanceof Double) {
      return (Double)m_data;
    } 
    if (m_data instanceof Number) {
      return ((Number)m_data).doubleValue();
    }
    
    return Double.valueOf(getStringData());
  }

  /** Test whether this DataCell contains a "true" value */
  public boolean isTrue() {
    // Only a Boolean TRUE counts; the string true or any number is false.
    return m_data instanceof Boolean && (Boolean)m_data;
  }

  public int compareDataTo(Object other) {
    if (m_row == null) {
      // Without a row, a new DefaultComparator is built for each call.
      return new DefaultComparator().compare(m_data, other);
    }
    return m_row.compare(m_data, other);
  }
  
  public int compareTo(DataCell other) {
    // A null cell is compared as if it held null data.
    return compareDataTo(other==null ? null : other.getData());
  }
  
  public boolean equals(Object obj) {
    return (obj instanceof DataCell) && equalsImpl((DataCell)obj);
  }

  private boolean equalsImpl(DataCell other) {
    // Only the data counts, so cells read from different rows with the same value are equal, as
    // DISTINCT needs; hashCode also uses only the data.
    return ModelUtil.areEqual(other.m_data, m_data);
  }
  
  public int hashCode() {
    return (m_data == null) ? 0 : m_data.hashCode();
  }
  
  public String toString() {
    return "" + m_data;
  }

  final static String toString(Object data) {
    return (data == null) ? NULL_DATA : data.toString();
  }
}
