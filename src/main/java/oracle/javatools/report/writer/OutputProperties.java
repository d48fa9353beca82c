package oracle.javatools.report.writer;

import oracle.javatools.data.HashStructure;
import oracle.javatools.data.HashStructureAdapter;

/**
 * Base for per-format settings kept in a HashStructure; subclasses add their keys to the same
 * hash.
 */
public abstract class OutputProperties extends HashStructureAdapter 
{    
  private static final String TITLE            = "Title";
  private static final String SHOW_COLUMN_HEADERS = "ColumnHeaders";
  
  /**
   * Create ReportProperties using the HashStructure provided. Useful for when
   * storing properties in a larger HashStructure.
   * @param hash to use to persist properties.
   */
  public OutputProperties(HashStructure hash)
  {
    super(hash);
  }    
  
  /**
   * Final, so no subclass can expose a hash other than the one it wraps.
   */
  @Override
  public final HashStructure getHashStructure()
  {
    return super.getHashStructure();
  }

  /**
   * Get the token title for this report.
   * @return the title for this report.
   */
  public String getTitle()
  {
    return _hash.getString(TITLE);
  }
  
  /**
   * Set the title of this report.
   * @param defaultTitle to set report title to.
   */
  public void setTitle(String defaultTitle)
  {
    _hash.putString(TITLE, defaultTitle, true);
  } 
  
  /**
   * Determines if the column headers should be shown or not.
   * @return true if they should be shown, false otherwise.
   */
  public boolean getShowColumnHeaders()
  {    
    // Headers are off unless explicitly stored as true.
    return _hash.getBoolean(SHOW_COLUMN_HEADERS, false);
  }
  
  /**
   * Set if the column headers properly should be carried forward to the results
   * currently displayed.
   * @param show true if the column headers are to show, false otherwise
   */
  public void setShowColumnHeaders(boolean show)
  {        
    _hash.putBoolean(SHOW_COLUMN_HEADERS, show);
  }  
  
  /**
   * Get this property type.
   * @return the property type.
   */
  public abstract String getType();
  
  /**
   * Localized display name; getType returns the fixed identifier.
   */
  public abstract String getNlsType();  
}
