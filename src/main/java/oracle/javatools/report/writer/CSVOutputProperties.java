package oracle.javatools.report.writer;

import oracle.javatools.data.HashStructure;
import oracle.javatools.report.Report;
import oracle.javatools.report.resource.ReportBundle;

/**
 * CSV specific subclass that provides specialized setting for 
 * output to CSV.
 */
public class CSVOutputProperties extends FileOutputProperties
{
  /**
   * Key of the include-header flag in the shared hash. CSVResultWriter decides on a header row
   * from getShowColumnHeaders, not from this flag.
   */
  private final static String INC_HEADER  = "IncludeHeader";
  
  /**
   * Creates these properties with the specified HashStructure.
   * @param hash to use to store properties.
   */
  public CSVOutputProperties(HashStructure hash)
  {
   super(hash);
  }  
  
  /**
   * Returns the flag to indicate if CSV output file should have header row for column names
   * @return boolean to indicate if headers should be included or not
   */
  public boolean  isIncludeHeader()
  {
    return _hash.getBoolean(INC_HEADER);
  }

  /**
   * Sets the flag to indicate if header row for column names of CSV file.
   * @param incHeader boolean to indicate that csv file should include column name headers.
   */
  public void setIncludeHeader(boolean incHeader)
  {
    _hash.putBoolean(INC_HEADER, incHeader);
  }   
  
  /**
   * Get CSV output properties from the specified report.
   * @param report to get properties from.
   * @return CSV output properties for the specified report.
   */
  static public CSVOutputProperties getProperties(Report report)
  {
    // Builds a new wrapper on each call around the hash the report holds for this class, so all
    // settings are read from and written to that hash.
    return new CSVOutputProperties(report.getOutputProperties(CSVOutputProperties.class).getProperties());
  }  

  public String getType()
  {
    // Type designator; equal to CSVResultWriter.OUTPUT_TYPE.
    return "CSV";
  }

  public String getNlsType()
  {
    // Localized display name from the report bundle, while getType stays fixed.
    return ReportBundle.get("CSV");
  }

}
