package oracle.javatools.report.writer;

import java.net.URL;

import oracle.javatools.data.HashStructure;

/**
 * Output properties for report destinations that are files.
 */
public abstract class FileOutputProperties extends OutputProperties 
{
  /**
   * Key of the destination URL in the shared hash.
   */
  private static final String OUTPUT_URL       = "OutputURL";  
  
  /**
   * Create ReportProperties using the HashStructure provided. Useful for when
   * storing properties in a larger HashStructure.
   * @param hash to use to persist properties.
   */
  protected FileOutputProperties(HashStructure hash)
  {
    // Settings live in the supplied hash; this class only adds the output URL.
    super(hash);
  }    

  /**
   * Get the output URL for this report to be written to.
   * @return URL to which the report results will be written.
   */
  public URL getOutputURL()
  {
    return _hash.getURL(OUTPUT_URL);
  }
  
  /**
   * Set the outputURL for this report to be written to.
   * @param url URL to set location to.
   */
  public void setOutputURL(URL url)
  {
    // FileResultWriter opens its output stream at this URL when a run opens.
    _hash.putURL(OUTPUT_URL, url);
  } 

}
