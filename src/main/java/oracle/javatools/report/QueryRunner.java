package oracle.javatools.report;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Base class for query processing. This class's abstract methods are intended to be implemented by
 * extending classes.
 *
 */
public abstract class QueryRunner<T extends ReportQuery> {
    
    /**
     * The returned type is the key ReportManager registers this runner under. A Report is only run
     * by this runner when its query type equals it. A later runner with the same type replaces
     * this one.
     */
    public abstract String getQueryType();
    
    /**
     * Runs the query of the context's report, filling the context's result
     * @param reportContext
     * @throws ReportException
     */
    public abstract void runQuery(ReportContext reportContext) throws ReportException;
    
    /**
     * Retrieves a query for this report
     * @param report
     */
    public abstract T getQuery(Report report);
    
    /**
     * Gets the ReportColumns for the specified ReportContext.
     * @param context
     * @return the columns. Returns empty collection (not null), if there are none.
     */
    public abstract List<ReportColumn> getColumns(ReportContext context) throws ReportException;
    
    /**
     * Default implementation just returns an empty Collection
     * @param context 
     * @return messages to report
     */
    public Collection<ReportMessage> getMessages(ReportContext context) {
        // Subclasses override this when their runs produce messages. An empty list means there is
        // nothing to show.
        return Collections.emptyList();
    }
}
