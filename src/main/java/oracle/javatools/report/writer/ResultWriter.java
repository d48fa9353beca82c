package oracle.javatools.report.writer;

import oracle.javatools.report.Report;
import oracle.javatools.report.ReportContext;
import oracle.javatools.report.ResultRow;

/**
 * The file ResultWriter is the glue that connects a Result set into
 * an openable, readable form.
 */
public abstract class ResultWriter<T extends OutputProperties>
{
  /**
   * Fixed at construction; the file writers pass their OUTPUT_TYPE.
   */
  private String m_type;

  /**
   * For each result set the calls come as open, then write once per row, then close; the
   * file-based writers ignore write and close after a failure.
   */
  public ResultWriter(String type)
  {
    m_type = type;
  }

  /**
   * Return the type designator for this writer.
   * @return type of this writer.
   */
  public String getType()
  {
    return m_type;
  }

  /**
   * Get the OutputProperties that are associated with the specified report
   * for this type of ResultWriter.
   * @param report to retrieve OutputProperties from.
   * @return the apporpriate OutputProperties for the specified report.
   */
  public abstract T getOutputProperties(Report report);
  
  /**
   * Method that is called once to let the ResultWriter know that a new results
   * set is being written. 
   * @param rc ReportContext associated with the results being written.
   */
  public abstract void open(ReportContext rc);
  
  /**
   * Method called to write a row of data to the writer's output location.
   * @param rc ReportContext associated with the results being written.
   * @param row The ResultRow to output.
   */
  public abstract void write(ReportContext rc, ResultRow row);

  /**
   * Method that is called once to let the ResultWriter know that a the result
   * set is finished being written to.
   * @param rc ReportContext associated with the results being written.
   */
  public abstract void close(ReportContext rc);
}
