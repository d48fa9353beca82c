package oracle.javatools.report;

import oracle.javatools.data.HashStructureAdapter;

/**
 * Note that this class is meant to be extended by implementors.
 *
 */
public abstract class ReportQuery extends HashStructureAdapter {
    public ReportQuery(Report report) {
        // The query's properties are the report's "Query" sub-structure, created if absent.
        super(report.getQueryProperties().getProperties());
    }
}
