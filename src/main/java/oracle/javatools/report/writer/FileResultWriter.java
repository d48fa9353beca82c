package oracle.javatools.report.writer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.URL;
import java.util.logging.Level;

import oracle.ide.net.URLFileSystem;
import oracle.javatools.report.Report;
import oracle.javatools.report.ReportContext;
import oracle.javatools.report.ReportManager;
import oracle.javatools.report.ResultRow;

/**
 * An implementation of ResultWriter that writes its content to a file. 
 */
public abstract class FileResultWriter<T extends FileOutputProperties> extends ResultWriter<T>
{
  /**
   * Writer of the run in progress. It is null before open, after close and after any I/O error,
   * and a null writer makes write and close do nothing.
   */
  private Writer m_writer = null;

  /**
   * Create a file based ResultWriter for the specified type.
   * @param type of writer.
   */
  protected FileResultWriter(String type)
  {
    super(type);
  }

  /**
   * Get the OutputStream for the specified File based OutputProperties.
   * @param props to get an OutputStream from.
   * @return OutputStream for specified properties.
   * @throws IOException if the ResultWriter is unable to produce an OutputStream
   *           This could be due to an unsupported URL, authentication failure
   *           or a variety of other problems.
   */
  protected OutputStream getOutputStream(T props) throws IOException
  {
    URL url = props.getOutputURL();
    
    return URLFileSystem.openOutputStream(url);
  }
  
  /**
   * Produce a Writer based on the specified file based OutputProperties.
   * @param props to base the Writer off of.
   * @return Writer associated with the specified output properties.
   * @throws IOException if it is not possible to create the new Writer.
   */
  private Writer getWriter(T props) throws IOException
  {
    // No charset is given, so the platform default encoding is used.
    return new OutputStreamWriter(getOutputStream(props));
  }

  /**
   * Capabilities that the subclass of FileResult writer has.
   */
  protected abstract void open(ReportContext rc, Writer writer) throws IOException;
  
  protected abstract void write(ReportContext rc, Writer writer, ResultRow row) throws IOException;
  
  protected abstract void close(ReportContext rc, Writer writer) throws IOException;
  
  /**
   * Get the OutputProperties that are associated with the specified report
   * for this type of ResultWriter.
   * @param report to retrieve OutputProperties from.
   * @return the apporpriate OutputProperties for the specified report.
   */
  public abstract T getOutputProperties(Report report);
  
  /**
   * Utility method to retrieve the Report title.
   * @param report to retrieve title from.
   * @return report title. This may be null.
   */
  protected String getTitle(Report report)
  {
    FileOutputProperties props = getOutputProperties(report);
    
    return props.getTitle();
  }

  
  /**
   * Opens the destination, then lets the subclass write its leading content. An IOException is
   * logged and leaves m_writer closed and null instead of reaching the caller.
   */
  public final void open(ReportContext rc)
  {
    try
    {       
      Report   report = rc.getReport();
 
      m_writer = getWriter(getOutputProperties(report));
      
      open(rc, m_writer);
    }
    catch( IOException e)
    {
      closeAfter(e);
      ReportManager.getLogger().log(Level.WARNING, e.getMessage(), e);
      m_writer = null;
    }
  }

  
  /**
   * Closes the destination after the failure e, so its stream is released; a failed close is
   * attached to e.
   */
  private void closeAfter(IOException e)
  {
    try
    {
      if( m_writer != null )
      {
        m_writer.close();
      }
    }
    catch( IOException ce )
    {
      e.addSuppressed(ce);
    }
  }

  public final void write(ReportContext rc, ResultRow rr)
  {
    if( m_writer == null )
    {
      // Rows are dropped silently once open has failed.
      return; // Some problem happened in open.
    }
    
    try
    {
      write(rc, m_writer, rr);
    }
    catch( IOException e)
    {
      closeAfter(e);
      ReportManager.getLogger().log(Level.WARNING, e.getMessage(), e);
      // After a failed row, the stream is closed and all further rows and the close step are
      // skipped.
      m_writer = null;
    }
  }

  
  public final void close(ReportContext rc)
  {
    if( m_writer == null )
    {
      return; // Some problem happened in open or write.
    }
    
    try
    {
      // The subclass trailer goes out before the stream closes; closing also flushes buffered
      // output.
      close(rc, m_writer);
      m_writer.close();
    }
    catch( IOException e)
    {
      ReportManager.getLogger().log(Level.WARNING, e.getMessage(), e);
    }
    
    // Cleared even when closing failed, so a second close does nothing.
    m_writer = null;
  }  
}
