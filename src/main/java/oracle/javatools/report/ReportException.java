package oracle.javatools.report;

/**
 * An Exception from the report engine.
 *
 */
public class ReportException extends Exception {
    public ReportException(String msg) {
        super(msg);
    }
    
    /**
     * The message becomes cause.toString(), per Throwable's constructor.
     */
    public ReportException(Throwable cause) {
        super(cause);
    }
}
