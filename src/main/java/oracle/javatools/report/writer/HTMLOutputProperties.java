package oracle.javatools.report.writer;

import oracle.javatools.data.HashStructure;
import oracle.javatools.report.Report;
import oracle.javatools.report.resource.ReportBundle;

/**
 * HTML specific subclass that provides specialized setting for 
 * output to HTML.
 */
public class HTMLOutputProperties extends FileOutputProperties
{
  /**
   * Key of the stylesheet URL in the shared hash.
   */
  private static final String STYLESHEET       = "Stylesheet";  
  /**
   * Key of the boilerplate HTML that surrounds the table.
   */
  private static final String BOILERPLATE      = "Boilerplate";  
  
  /**
   * Marks where the table goes in the boilerplate. Text before the first occurrence follows
   * <body>, and text after it precedes </body>.
   */
  public static final String REPORT_TAG = "<report/>";
  /**
   * Every occurrence is replaced by the query text when the report has a structured query.
   */
  public static final String QUERY_TAG = "<query/>";
  /**
   * Every occurrence is replaced by the result size, e.g. "<rows/> rows" becomes "42 rows".
   */
  public static final String NUM_OF_ROWS_TAG = "<rows/>";
  /**
   * Creates these properties with the specified HashStructure.
   * @param hash to use to store properties.
   */
  public HTMLOutputProperties(HashStructure hash)
  {
   super(hash);
  }  

  /**
   * Returns the url of the stylesheet to be linked in the html document
   * @return url of stylesheet
   */
  public String  getStylesheet()
  {
    // Used as the href of a stylesheet link in the page head.
    return _hash.getString(STYLESHEET);
  }

  /**
   * Sets the Stylesheet property to the specified url.
   * @param css String url of the stylesheet you wish to use
   */
  public void setStylesheet(String css)
  {
    _hash.putString(STYLESHEET, css);
  }
  
  /**
   * Returns the HTML boilerplate defined for this report or null if the property is not defined.
   * @return html boilerplate, an html doccument/fragement.
   */
  public String getHTMLBoilerplate() 
  { 
    // Read in both open and close, with the tags filled in each time.
    return _hash.getString(BOILERPLATE); 
  } 
  
  /**
   * Sets the boilerplate property to the specified boilerplate text.
   * @param html boilerplate text, an html document/fragment.
   */
  public void setHTMLBoilerplate(String html) 
  { 
    _hash.putString(BOILERPLATE, html);  
  }

  /**
   * Get HTML output properties from the specified report.
   * @param report to get properties from.
   * @return HTML output properties for the specified report.
   */
  static public HTMLOutputProperties getProperties(Report report)
  {
    return new HTMLOutputProperties(report.getOutputProperties(HTMLOutputProperties.class).getProperties());
  }  

  public String getType()
  {
    return "HTML";
  }

  public String getNlsType()
  {
    return ReportBundle.get("HTML");
  }

}
