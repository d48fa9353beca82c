package oracle.javatools.report.sql;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Data provider extensions to do things like determine the linking between
 * tables.
 */
public abstract class RelatingDataProvider extends DataProvider {
  /**
   * Maps a related table name to the local columns referring to its PK.
   */
  private Map<String, Collection<String>> m_fks;

  /**
   * Creates a new provider with no table mappings.
   */
  public RelatingDataProvider() {
    m_fks = new HashMap<String, Collection<String>>();
  }

  /**
   * Adds a mapping to another table.
   * 
   * @param tabName
   *          The name of the table that this one is related to.
   * @param localCols
   *          The names of the columns in this table that refer to the primary
   *          key of the other table.
   */
  protected void addFKMapping( String tabName, String... localCols ) {
    // An explicit null array is ignored. An empty argument list still records the table with no
    // columns, and a repeated call replaces the earlier mapping.
    if ( localCols != null ) {
      Collection<String> cols = new ArrayList<String>();
      m_fks.put( tabName, cols );

      for ( String localColName : localCols ) {
        cols.add( localColName );
      }
    }
  }

  public Collection<String> getRelatedTableNames() {
    // A live view of the mapped table names.
    return m_fks.keySet();
  }

  public Collection<String> getRelatedColumns( String tableName ) {
    // Null for a table with no mapping.
    return m_fks.get( tableName );
  }

  /**
   * Returns the list of columns that make the primary key of the table.
   * 
   * @return The list of columns the PK exists on.
   */
  public abstract Collection<String> getPKColumns();
}
