package oracle.javatools.report;

import oracle.javatools.report.resource.ReportBundle;

/**
 * An exception used internally to notify listeners & UI that the report has been cancelled.
 * 
 *
 */
public class ReportCancelledException extends ReportException {
    /**
     * ReportManager.runReport catches this and marks the context cancelled, not failed.
     */
    public ReportCancelledException() {
        super(ReportBundle.get("REPORT_CANCEL_ERR"));
    }
}
