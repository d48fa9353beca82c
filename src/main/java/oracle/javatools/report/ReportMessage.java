package oracle.javatools.report;

/**
 * A message that occurred during the process of report generation. Currently, these should be informational only.
 * 
 *
 */
public class ReportMessage {
    private boolean m_error;
    private String m_message;

    public ReportMessage(String message, boolean error) {
        m_error = error;
        m_message = message;
    }
    
    /**
     * A message built from an exception is always flagged as an error.
     */
    public ReportMessage(ReportException re) {
        m_message = re.getMessage();
        m_error = true;
    }
    
    public String getMessage() {
        return m_message;
    }

    public boolean isError() {
        return m_error;
    }
    
    public String toString() {
        return getMessage();
    }
}
