package oracle.javatools.report.sql;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import oracle.javatools.report.ReportException;

/**
 * A set of queried columns and the restrictions on them.
 */
public final class QueryColumns {
  /**
   * Restrictions per queried column, including multi-column ones. A key with an empty list means
   * the column is queried but unrestricted.
   */
  private final Map<String, Collection<Restriction>> m_restrictions;
  /**
   * Each restriction once, in the order added; used for whole-row tests and join lookup.
   */
  private final Collection<Restriction> m_allRestrictions;

  /**
   * Creates a new set of restrictions on multiple columns.
   */
  public QueryColumns() {
    m_restrictions = new HashMap<String, Collection<Restriction>>();
    m_allRestrictions = new ArrayList<Restriction>();
  }
  
  /**
   * Returns whether a given collection of data passes the all the restrictions.
   * 
   * @param row
   *          The row containing the data set.
   * @return Whether the data set satisfies the requirements of all the
   *         restrictions.
   * @throws ReportException
   *           If any of the columns aren't available.
   */
  public boolean passes( DataProviderRow row ) throws ReportException {
    boolean retval = true;

    // Stops at the first failure; with no restrictions every row passes.
    for ( Restriction r : m_allRestrictions ) {
      if ( !r.passes( row ) ) {
        retval = false;
        break;
      }
    }

    return retval;
  }

  /**
   * Tests a single column value against the simple restrictions on that
   * column, flagging each tested restriction as processed.
   * 
   * @param dp
   *          The data provider the column is from.
   * @param colName
   *          The column associated with this data.
   * @param colValue
   *          Data associated with a column for a row.
   * @return <code>TRUE</code> if the specified column of the specified row
   *         passed the requirements, <code>FALSE</code> otherwise.
   * @throws ReportException
   *           If there's a problem testing the restrictions.
   */
  public boolean passes( DataProvider dp, String colName, Object colValue )
      throws ReportException {
    boolean retval = true;

    // A column that is unknown or has no restrictions passes.
    if ( isRestricted( colName ) ) {
      // A temporary row with no ID, holding only this one column.
      DataProviderRow row = new DataProviderRow( null, dp );
      row.put( colName, colValue );

      // Never null here: isRestricted implies the column is queried.
      for ( Iterator<Restriction> iter = getSimpleRestrictions( colName )
          .iterator(); retval && iter.hasNext(); ) {
        Restriction r = iter.next();

        // The failing restriction is still flagged below. The loop then stops, so later
        // restrictions stay unflagged.
        if ( !r.passes( row ) ) {
          retval = false;
        }

        r.setProcessed();
      }
    }

    return retval;
  }

  /**
   * The name of each column. The resultant <code>Collection</code> is an
   * unmodifiable view.
   * 
   * @return The names of all the columns added.
   */
  public Collection<String> getColumnNames() {
    return Collections.unmodifiableCollection( m_restrictions.keySet() );
  }

  /**
   * Adds a column to register restrictions on.
   * 
   * @param colName
   *          The name of the column to add.
   */
  public void addColumn( String colName ) {
    // Adding a column again replaces its list, dropping restrictions already cached for it, though
    // they stay in the full list.
    m_restrictions.put( colName, new ArrayList<Restriction>() );
  }

  /**
   * Adds a restriction. Every column it restricts must already have been
   * added.
   * 
   * @param restriction
   *          The restriction to add.
   * @throws ReportException
   *           If anything goes wrong with adding the restrictions.
   */
  public void addRestriction( Restriction restriction ) throws ReportException {
    // An unqueried column throws IllegalStateException. Columns handled before it keep the
    // restriction, but it never reaches the full list.
    for (String col : restriction.getRestrictedColumns()) {
      cacheRestriction( col, restriction );
    }

    m_allRestrictions.add( restriction );
  }

  private void cacheRestriction( String col, Restriction restriction ) {
    Collection<Restriction> r = m_restrictions.get( col );

    if ( r == null ) {
      throw new IllegalStateException( "Cannot restrict column " + col
          + " as it isn't being queried." );
    }

    r.add( restriction );
  }

  /**
   * Returns whether the a specified column is restricted.
   * 
   * @param colName
   *          The name of the column to check the restrictions of.
   * @return <code>TRUE</code> if this column has restrictions, <code>FALSE</code>.
   */
  public boolean isRestricted( String colName ) {
    Collection<Restriction> r = m_restrictions.get( colName );
    // Unknown columns count as unrestricted.
    return r != null && !r.isEmpty();
  }

  /**
   * Returns the set of restrictions on a particular column.
   * 
   * @param colName
   *          The name of the column to get the restrictions for.
   * @return The set of restrictions for the specified column.
   */
  public Collection<Restriction> getRestrictions( String colName ) {
    // Null for an unqueried column; otherwise the live internal list.
    return m_restrictions.get( colName );
  }

  /**
   * Returns simple restrictions on a particular column. These are the form
   * <code>columnName EXPR constraint</code>. Note this will not return JOIN
   * restrictions as those have data from multiple columns and tables.
   * 
   * @param colName
   *          The name of the column. This may not be null.
   * @return The restrictions in this object on the specifed column. Returns
   *         <code>null</code> if this column isn't being queried. Does
   *         not return restrictions involved in joins (or any restrictions with
   *         multiple columns).
   * @throws ReportException
   *           If there's a problem grabbing the restrictions.
   */
  public Collection<Restriction> getSimpleRestrictions( String colName )
      throws ReportException {
    // Null marks an unqueried column, while an empty list means queried with no simple
    // restrictions.
    if ( !m_restrictions.containsKey( colName ) ) {
      return null;
    }

    Collection<Restriction> retval = null;

    for ( Restriction r : m_restrictions.get( colName ) ) {
      // Restrictions spanning several columns, such as joins, are left out.
      if ( r.getRestrictedColumns().size() == 1 ) {
        if ( retval == null ) {
          retval = new ArrayList<Restriction>();
        }

        retval.add( r );
      }
    }

    return retval == null ? Collections.<Restriction> emptyList() : retval;
  }

  /**
   * Returns linked data from the passed in DataProvider. This looks to see if
   * there's a restriction involving this DataProvider and another, and returns
   * the linked data if so.
   * 
   * @param dp
   *          The provider whose data is needed.
   * @return A DataProviderRow containing the rows that were joined to a row in
   *         provider if this contains a link to dp. May be <code>null</code>.
   * @throws ReportException
   *           If there's a problem joggling the columns around.
   */
  public DataProviderRow getJoinedData( DataProvider dp ) throws ReportException {
    DataProviderRow row = null;

    // The first non-null result wins, in the order restrictions were added.
    for ( Restriction r : m_allRestrictions ) {
      row = r.getJoinedData( dp );

      if ( row != null ) {
        break;
      }
    }

    return row;
  }
}
