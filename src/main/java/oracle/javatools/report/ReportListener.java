package oracle.javatools.report;

/**
 * This class is used to support notifications about long-running reports.
 * 
 */
public abstract class ReportListener {
    /**
     * Fired when the Report's state changes. Care must be taken in implementations of this method, as it 
     * may not be fired in the EDT. 
     * @param rc the ReportContext
     */
    public void reportStateChanged(ReportContext rc) {};
    
    /**
     * Indicates the report progress.
     * @param rc the ReportContext.
     * @param progressText the text message from the ReportRunner
     * @param pct the percent; null if percentage is not available.
     */
    public void reportProgress(ReportContext rc, String progressText, Integer pct) {};
}
