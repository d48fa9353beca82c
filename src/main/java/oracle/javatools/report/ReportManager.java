/*
 * Holds query runners keyed by query type and result writers keyed by output type, and runs
 * reports through them. runReport starts the context, has the report's runner fill the context's
 * Result, then streams every row to the writer for each of the report's output properties, marking
 * the context finished unless it was cancelled. Failures become context state, and a FINE log line
 * records the time taken and the result size.
 */
package oracle.javatools.report;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.javatools.report.resource.ReportBundle;
import oracle.javatools.report.writer.OutputProperties;
import oracle.javatools.report.writer.ResultWriter;

public class ReportManager {
    /**
     * A second runner with the same query type replaces the first; the writers below follow the
     * same rule.
     */
    private final Map<String, QueryRunner> m_runners = new HashMap<String, QueryRunner>();
    private final Map<String, ResultWriter> m_outputs = new HashMap<String, ResultWriter>();

    public ReportManager() {
    }
    
    public void registerQueryRunner(QueryRunner queryRunner) {
        if (queryRunner != null) {
            m_runners.put(queryRunner.getQueryType(), queryRunner);
        }
    }
    
    public QueryRunner getQueryRunner(Report report) {
        return getQueryRunner(report.getQueryType());
    }

    /**
     * A null query type finds no runner.
     */
    public QueryRunner getQueryRunner(String queryType) {
        if (queryType != null) {
            return m_runners.get(queryType);
        }
        return null;
    }
    
    public ReportQuery getQuery(Report report) {
        QueryRunner qr = getQueryRunner(report);
        if (qr != null) {
            return qr.getQuery(report);
        }
        return null;
    }
    
    public void registerWriter(ResultWriter rw) {
        if (rw != null) {
            m_outputs.put(rw.getType(), rw);
        }
    }
    
    public ResultWriter getWriter(String outputType) {
        if (outputType != null) {
            return m_outputs.get(outputType);
        }
        return null;
    }
    
    /**
     * Runs on a new context with no listeners and hands back only its Result.
     */
    public final Result runReport(Report report) throws ReportException {
        
        ReportContext rc = new ReportContext(report);
        runReport(rc);
        
        return rc.getResult();
    }
    
    // may be called directly by clients wishing to set/retrieve results from the ReportContext
    public void runReport(ReportContext reportContext) throws ReportException {
        long nanos = System.nanoTime();
        
        ReportLog.getLogger(this).log(Level.FINE, "Running report {0} on thread {1}", 
                                      new Object[] {reportContext.getReport().getName(), Thread.currentThread().getName()});
        
        try {
            reportContext.start(this);
            
            runQuery(reportContext);
            // A cancel from another thread can arrive while the runner returns normally; these
            // checks then skip output and leave the state CANCELLED instead of FINISHED.
            if (!reportContext.isCancelled()) {
                outputResult(reportContext);
                if (!reportContext.isCancelled()) {
                    reportContext.finished();
                }
            } 
        } catch (ReportCancelledException rce) {
            // Thrown by checkState; cancel keeps any error already recorded.
            reportContext.cancel();
        } catch (ReportException re) {
            reportContext.setError(re);
        } catch (java.lang.OutOfMemoryError oome) {
            reportContext.setError(new ReportMemoryException());
        } catch (Exception e) {
            // Unexpected exceptions are wrapped with their message and logged with the cause at
            // SEVERE.
            ReportException re = new ReportException(ReportBundle.format("REPORT_FAIL_ERR", e.getMessage()));
            ReportLog.getLogger(this).log(Level.SEVERE, re.getMessage(), e);
            reportContext.setError(re);
        } finally {
            
            // If an error was stored, getState rethrows it here, so runReport ends with that
            // exception and the timing line is not logged.
            final ReportContext.State state = reportContext.getState();
            
            final Result r = reportContext.getResult();
            
            final int rows = r.size();
            
            // The column count is taken from the first row only; an empty result reports zero.
            final int cols = r.size() > 0 ? r.get(0).size() : 0;
            
            ReportLog.getLogger(this).log(Level.FINE, state + ": {0}ms taken to run report {1}. Result contains {2} rows of {3} columns.", 
                                          new Object[] {(System.nanoTime() - nanos)/1000000, reportContext.getReport().getName(), rows, cols});
        }
    }
    
    public void runQuery(ReportContext reportContext) throws ReportException {        
        // Clearing first keeps a rerun on the same context from appending to old rows.
        reportContext.getResult().clear();

        Report report = reportContext.getReport();
        QueryRunner qr = getQueryRunner(report);
        
        if (qr == null) {
            throw new ReportException(ReportBundle.get("REPORT_QUERY_ERR"));
        }
        reportContext.updatePreQueryProgress(0);
        qr.runQuery(reportContext);        
    }
    
    public void outputResult(ReportContext reportContext) throws ReportException {
        Report report = reportContext.getReport();
        final List<OutputProperties> propsList = report.getOutputProperties();

        int pct = 0;
        // The guard only avoids dividing by zero; with three outputs the step is 33, so progress
        // 0, 33 and 66 is reported before each writer, which the context maps to 95, 96 and 98
        // percent.
        int step = 100 / (propsList.size() == 0? 1 : propsList.size());
        for (OutputProperties props : propsList) {
            reportContext.updateReportWriteProgress(props.getNlsType(), pct);
            pct += step;
            outputResultImpl(reportContext, props);
        }
    }
    
    private void outputResultImpl(ReportContext rc, OutputProperties props) throws ReportException {
        String outputType = props.getType();
        
        // Outputs with no type are skipped silently; an unregistered type is only logged.
        if (outputType != null) {
            ResultWriter output = getWriter(outputType);            
            if (output != null) {
                output.open(rc);
                
                final Result result = rc.getResult();                
                for (ResultRow rr : result) {                        
                    output.write(rc, rr);
                }
                output.close(rc);
            } else {
                getLogger().log(Level.FINE, "No result writer registered for type: " + outputType);
            }            
        }        
    }
    
    public static final Logger getLogger() {
        return Logger.getLogger("oracle.javatools.report");
    }
}
