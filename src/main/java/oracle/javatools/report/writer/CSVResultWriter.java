package oracle.javatools.report.writer;

import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

import oracle.javatools.report.QueryRunner;
import oracle.javatools.report.Report;
import oracle.javatools.report.ReportColumn;
import oracle.javatools.report.ReportContext;
import oracle.javatools.report.ReportException;
import oracle.javatools.report.ReportManager;
import oracle.javatools.report.ResultRow;

/**
 * ResultWriter implementation for CSV output.
 */
public class CSVResultWriter extends FileResultWriter<CSVOutputProperties>
{
    /** Identifier for the CSV output. */
    public static final String OUTPUT_TYPE = "CSV";
    
    public CSVResultWriter()
    {
      super(OUTPUT_TYPE);
    }
    
    public void open(ReportContext rc, Writer writer) throws IOException
    {
      Report        report        = rc.getReport();
      CSVOutputProperties props   = getOutputProperties(report);
      
      // The header row depends on the shared show-column-headers flag, which is off unless stored
      // as true.
      if( props.getShowColumnHeaders() )
      {
        List<ReportColumn> headers = report.getReportColumns();
        
        try
        {
          // A report with no declared columns asks its query runner which columns the query
          // produces.
          if( headers == null || headers.size() == 0 )
          {          
            ReportManager rm = rc.getReportManager();
            QueryRunner   qr = rm.getQueryRunner(report);
                     
            headers = qr.getColumns(rc);
          }
        }
        catch( ReportException e )
        {
          // A failed column lookup is logged, not thrown, and the header row is left out, so the
          // rows can still be written.
          ReportManager.getLogger().log(Level.WARNING, e.getMessage(), e);
          return;
        }
        
        for( int index = 0; index < headers.size(); index++ )
        {
          if(index != 0)   
          {
            writer.write(",");
          }      
      
          // Headers lose one layer of enclosing quotes before CSV quoting, e.g. "Name" in quotes
          // is written as Name.
          writer.write(toString(headers.get(index).getName(), true)); 
        }
        // Lines end in a bare newline, both for the header and for data rows.
        writer.write("\n");
      }
    }

    public void close(ReportContext rc, Writer writer) throws IOException
    { 
    }

    public void write(ReportContext rc, Writer writer, ResultRow row) throws IOException
    {        
      // The whole line is built first, so each row reaches the writer in a single call.
      StringBuilder rowText = new StringBuilder();
      Iterator      iter    = row.iterator();
      
      while( iter.hasNext() )
      {
        // Cell values keep any enclosing quotes, and null becomes an empty field.
        rowText.append(toString(iter.next(), false)); 
       
        if( iter.hasNext() )
        {
          rowText.append(",");
        }        
      }
      
      rowText.append("\n");
      
      writer.write(rowText.toString());
    }
    
    /**
     * Produce the string for this text taking into account any characters that need quoting and
     * whether the string needs its surrounding stripped of its quotes.
     * @param obj to be output.
     * @param stripQuotes strip out any orginating quotes or keep them.
     * @return string representing this object in in a CSV column.
     */
    protected String toString(Object obj, boolean stripQuotes)
    {  
      if( obj == null )
      {
        return "";
      }
      
      // If the text in quotes and we're told to, strip the quotes of
      // before we output the text. But only strip when we are told to
      // so that we do not strip multiple layers of quotes.
      String data = obj.toString();
      
      // Cell text already wrapped in quotes is passed through as it is. Header text loses that
      // outer layer and then gets the normal quoting below.
      if( data.startsWith("\"") && data.endsWith("\"") )
      {
        if( ! stripQuotes )
        {          
          return data;
        }
        else
        {
          data = data.substring(1, data.length() - 1);
        }
      }    
      
      // Quoting is needed for a quote, comma, newline or leading or trailing space; without it
      // readers would split or trim the field. Example: a,b becomes "a,b", and a"b becomes "a""b".
      if( data.contains("\"") ||
          data.contains(",") ||
          data.startsWith(" ") ||
          data.endsWith(" ") ||
          data.contains("\n") )
      {
        // replaceAll takes a regex, but a double quote has no special meaning in the pattern or in
        // the replacement.
        data = data.replaceAll("\"", "\"\"");
        
        StringBuilder builder = new StringBuilder("\""); 
        
        builder.append(data);
        builder.append("\"");
        
        return builder.toString();
      }
      
      return data;
  }

  @Override
  public CSVOutputProperties getOutputProperties(Report report)
  {
    // Properties are read from the report again on every call.
    return CSVOutputProperties.getProperties(report);
  }
}
