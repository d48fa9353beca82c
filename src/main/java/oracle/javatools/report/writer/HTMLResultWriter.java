/*
 * Writes a report's results as one HTML document. Open writes the head, with a title and
 * stylesheet link when set, then the boilerplate before the report tag, the table start and an
 * optional header row. Write adds one table row per result row. Close ends the table, writes the
 * boilerplate after the report tag, and ends the body. Before the boilerplate is split, insertInfo
 * fills in its row-count and query tags. Title, header and cell text pass through escapeText, but
 * boilerplate and the stylesheet value are written as they are.
 */
package oracle.javatools.report.writer;

import java.io.IOException;
import java.io.Writer;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;

import oracle.javatools.report.QueryRunner;
import oracle.javatools.report.Report;
import oracle.javatools.report.ReportColumn;
import oracle.javatools.report.ReportContext;
import oracle.javatools.report.ReportException;
import oracle.javatools.report.ReportManager;
import oracle.javatools.report.Result;
import oracle.javatools.report.ResultRow;
import oracle.javatools.report.sql.StructuredQuery;
import oracle.javatools.util.ModelUtil;

/**
 * FileResultWriter implementation for HTML output.
 */
public class HTMLResultWriter extends FileResultWriter<HTMLOutputProperties>
{
    /** Identifier for the HTML output. */
    public static final String OUTPUT_TYPE = "HTML";
    
    public HTMLResultWriter()
    {
      super(OUTPUT_TYPE);
    }
    
    public HTMLOutputProperties getOutputProperties(Report report)
    {
      return HTMLOutputProperties.getProperties(report);
    }

    public void open(ReportContext rc, Writer writer) throws IOException
    {
      Report        report        = rc.getReport();
      String        title         = getTitle(report);
      HTMLOutputProperties props  = getOutputProperties(report);
      // Without a report tag, no preamble is written here and close writes no postamble, so the
      // whole boilerplate is dropped. For example, "<h1>X</h1><report/><p>end</p>" gives the
      // preamble "<h1>X</h1>".
      String boilerplate  = insertInfo(props.getHTMLBoilerplate(), rc);
      String preamble     = null; 
      
      if( ModelUtil.hasLength(boilerplate) )
      {
        int index = boilerplate.indexOf(HTMLOutputProperties.REPORT_TAG); 
     
        if(index != -1)
        {
          preamble = boilerplate.substring(0, index);     // html up to report!
        }
      }
      writer.write("<html>\n");
      writer.write("<head>");

      if( ModelUtil.hasLength(title) )
      {
        writer.write("<title>" + escapeText(title) + "</title>");
      }      
      // getCSSText returns an empty string when no stylesheet is set, so the head is still closed.
      writer.write(getCSSText(report) + "</head>\n<body>\n");
      
      if( ModelUtil.hasLength(preamble) )
      {
        writer.write(preamble);
      }      
      writer.write("<table>\n");
      
      if( props.getShowColumnHeaders() )
      {
        writer.write("<tr>");
        
        List<ReportColumn> headers = report.getReportColumns();
        
        try
        {
          // A report with no declared columns asks its query runner for the columns; a failure is
          // logged and leaves the header row empty.
          if( headers == null || headers.size() == 0 )
          {          
            ReportManager rm = rc.getReportManager();
            QueryRunner   qr = rm.getQueryRunner(report);
                     
            headers = qr.getColumns(rc);
          }
        }
        catch( ReportException e )
        {
          ReportManager.getLogger().log(Level.WARNING, e.getMessage(), e);
          headers = Collections.emptyList();
        }
        
        for( ReportColumn colHeader : headers )
        {
          String headerName = colHeader.getName();
          
          // One pair of surrounding double quotes is removed, so "\"EMP NAME\"" is shown as EMP
          // NAME.
          if( ((headerName != null) && headerName.startsWith("\"") && headerName.endsWith("\"")) )
          {
            headerName = headerName.substring(1, headerName.length() - 1);     // remove quotes            
          }
          
          // String.valueOf writes a null name as the text "null".
          writer.write("<th>" + escapeText(String.valueOf(headerName)) + "</th>");  
        }
        
        writer.write("</tr>\n");
      }      
    }

    public void write(ReportContext rc, Writer writer, ResultRow rr) throws IOException
    {
      writer.write("<tr>");
      
      // Writes one cell per value, in the row's iteration order.
      for(Object obj : rr)
      {
        writer.write("<td>");
        writer.write(toString(obj));
        writer.write("</td>");
      }
      
      writer.write("</tr>\n");
    }

    public void close(ReportContext rc, Writer writer) throws IOException
    {
      Report        report        = rc.getReport();
      HTMLOutputProperties props  = getOutputProperties(report);      
      // insertInfo runs again here, separately from open, so the row count is taken from the
      // context's result at close time.
      String boilerplate  = insertInfo(props.getHTMLBoilerplate(), rc);
      
      writer.write("</table>\n");
    
      if( ModelUtil.hasLength(boilerplate) )
      {
        int index = boilerplate.indexOf(HTMLOutputProperties.REPORT_TAG);     
        
        if( index != -1 )
        {
          // The postamble starts just past the tag. For example, a tag at index 10 has length 9,
          // so the postamble starts at index 19.
          String postamble = boilerplate.substring(index + HTMLOutputProperties.REPORT_TAG.length()); // html after the report
   
          writer.write(postamble);
        }
      }      
   
      writer.write("</body></html>");
    }
    
    /**
     * Produce the string for this html taking into account any characters that
     * need removing or replacing.
     * 
     * @param obj to be output.
     * @return string representing this object in in an HTML column.
     */
    private String toString(Object obj)
    {  
      if( obj == null )
      {
        return "";
      }
      
      if( obj instanceof String )
      {
        // The value is escaped before newlines are replaced, so the inserted <br/> tags are not
        // escaped themselves.
        return escapeText((String)obj).replaceAll("\n", "<br/>");
      }

      return escapeText(obj.toString());
  }  

  /**
   * Encode the characters that have a special meaning in HTML so that the
   * text is shown as it is.
   * @param text to be encoded.
   * @return encoded text.
   */
  private static String escapeText(String text)
  {
    if( text == null )
    {
      return "";
    }

    // Five characters become entities and all others are copied. For example, "a<b & 'c'" becomes
    // "a&lt;b &amp; &#39;c&#39;".
    StringBuilder builder = new StringBuilder(text.length());

    for( int i = 0; i < text.length(); i++ )
    {
      char c = text.charAt(i);

      switch( c )
      {
        case '<':  builder.append("&lt;");   break;
        case '>':  builder.append("&gt;");   break;
        case '&':  builder.append("&amp;");  break;
        case '"':  builder.append("&quot;"); break;
        case '\'': builder.append("&#39;");  break;
        default:   builder.append(c);
      }
    }

    return builder.toString();
  }
  
  private String getCSSText(Report report)
  {
    HTMLOutputProperties props = getOutputProperties(report);
    String                css  = props.getStylesheet();
    
    if( ModelUtil.hasLength(css) )  
    {
      // The stylesheet value becomes the href of a link element.
      return "<link rel=\"stylesheet\" type=\"text/css\" href=\"" + css +"\" />";
    }
    else
    {
      return "";
    }
}
  
  /**
   * Replaces every row-count tag with the result size and every query tag with the escaped query
   * text. For example, "<rows/> rows" with 25 rows becomes "25 rows". Null text stays null, and a
   * tag stays unchanged when there is no result or no structured query.
   */
  private static String insertInfo(String text, ReportContext rc)
  {
    String ret = text;
    Result result = rc.getResult();
    
    if( result != null)
    {
      if(ret != null)
      {
        ret = ret.replace(HTMLOutputProperties.NUM_OF_ROWS_TAG, new Integer(result.size()).toString());
      }
    }
    
    Report report = rc.getReport();
    StructuredQuery sQuery = StructuredQuery.getQuery(report);
    
    if( sQuery != null)
    {
      if( ret != null)
      {
        ret = ret.replace(HTMLOutputProperties.QUERY_TAG, escapeText(sQuery.getQueryText()));
      }
    }
    
    return ret;
  }  

}
