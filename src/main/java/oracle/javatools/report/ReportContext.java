package oracle.javatools.report;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import oracle.javatools.report.resource.ReportBundle;
import oracle.javatools.util.ModelUtil;

/**
 * The shared context between all classes that are involved in running the report. This object will be thread-shared, and
 * therefore much of its functionality has been made thread-safe.
 * 
 */
public class ReportContext {
    
    /**
     * Indicates to what state this context is in.
     *
     */
    public enum State {READY, RUNNING, CANCELLED, FINISHED};
    
    /**
     * Progress bands across the whole run: setup 0-5, data 5-90, sorting 90-95 and output 95-100.
     * Each update method maps its own 0-100 into its band.
     */
    private static final int QUERY_INIT_END_PCT = 5;
    private static final int QUERY_DATA_END_PCT = 90;
    private static final int QUERY_FORMAT_END_PCT = 95;
    private static final int REPORT_WRITE_END_PCT = 100;

    // The report that is being run.
    private final Report m_report;
    // the data
    private final Result m_result = new Result();
    // the Manager that the ReportRunner is using; used for onward clients 
    private ReportManager m_manager;
    /**
     * m_state and m_ex are written only through the synchronized setState. m_state is volatile,
     * so isCancelled sees a cancel from another thread.
     */
    private volatile State m_state = State.READY;
    private ReportException m_ex;
    // the context listeners.
    private final Collection<ReportListener> m_listeners = new ArrayList<ReportListener>();
    // client-value data
    private Map<String, Object> m_clientData;
        
    public ReportContext(Report report) {
        m_report = report;
    }
    
    public Report getReport() {
        return m_report;
    }
    
    public Result getResult() {
        return m_result;
    }
    
    public synchronized void addListener(ReportListener listener) {
        // Null and duplicate listeners are ignored, so each listener is notified once per event.
        if (listener != null && !m_listeners.contains(listener)) {
            m_listeners.add(listener);
        }
    }
    
    public synchronized void removeListener(ReportListener listener) {
        if (listener != null) {
            m_listeners.remove(listener);
        }
    }
    
    /**
     * Puts data in this report. Used by clients; behaviour is undefined if used elsewhere.
     * @param key the key used to put/retrieve the data
     * @param value the value
     */
    public void putClientData(String key, Object value) {
        if (m_clientData == null) {
            m_clientData = new HashMap<String, Object>();
        }
        m_clientData.put(key, value);
    }

    /**
     * Retrieves data from this report. Used by clients; behaviour is undefined if used elsewhere.
     * @param key the key used to put/retrieve the data
     * @return the data, or null if there is no data to return
     */
    public Object getClientData(String key) {
        return m_clientData == null ? null : m_clientData.get(key);
    }
    
    /**
     * Returns the ReportManager, if any.
     * @return the ReportManager, if any.
     */
    public ReportManager getReportManager() {
        return m_manager;
    }
    
    /**
     * Package-private: only ReportManager moves the context into RUNNING and then FINISHED.
     */
    void start(ReportManager manager) {
        m_manager = manager;
        setState(State.RUNNING, null);
        stateChanged();
    }
    
    void finished() {
        setState(State.FINISHED, null);
        stateChanged();
    }
    
    void setError(ReportException re) {
        // An error still ends in FINISHED. getState then throws the stored exception instead of
        // returning the state.
        setState(State.FINISHED, re);
        stateChanged();
    }

    /**
     * Public so another thread can cancel. The running code sees it through isCancelled or
     * checkState.
     */
    public void cancel() {
        // A run that already ended with an error keeps its error and state.
        synchronized (this) {
            if (m_ex != null) {
                return;
            }
            setState(State.CANCELLED, null);
        }
        stateChanged();
    }
    
    public boolean isCancelled() {
        return m_state == State.CANCELLED;
    }
    
    /**
     * If the current state is cancelled, throws a ReportCancelledException; if memory is
     * critical, throws a ReportMemoryException. The runner calls this on every row.
     * @throws ReportCancelledException
     * @throws ReportMemoryException
     */
    public void checkState() throws ReportException {
        if (isCancelled()) {
            throw new ReportCancelledException();
        }
        ReportMemoryException.checkMemory();
    }
    
    public void updatePreQueryProgress(int pct) {
        String message = MessageFormat.format(ReportBundle.get("REPORT_RUNNING"), getReport().getName());
        // Maps into 0-5. For example, pct 50 gives 5 * 50 / 100 = 2 with integer division.
        int realPct = QUERY_INIT_END_PCT * pct / 100;
        updateProgress(message, realPct);
    }
    
    public void updateQueryProgress(int pct) {
        String message = MessageFormat.format(ReportBundle.get("REPORT_QUERY_DATA"), getReport().getName());
        // Maps into 5-90. For example, pct 50 gives 5 + 50 * 85 / 100 = 47.
        int realPct = QUERY_INIT_END_PCT + 
                    (pct * (QUERY_DATA_END_PCT - QUERY_INIT_END_PCT) / 100);
        updateProgress(message, realPct);
    }
    
    public void updatePostQueryProgress(int pct) {
        String message = MessageFormat.format(ReportBundle.get("REPORT_QUERY_SORTING"), getReport().getName());
        int realPct = QUERY_DATA_END_PCT + 
                    (pct * (QUERY_FORMAT_END_PCT - QUERY_DATA_END_PCT)/100);
        updateProgress(message, realPct);
    }
    
    public void updateReportWriteProgress(String medium, int pct) {
        // A null or empty medium is replaced by a generic "unknown output" label.
        if (!ModelUtil.hasLength(medium)) {
            medium = ReportBundle.get("UNKNOWN_OUTPUT");
        }
        String message = MessageFormat.format(ReportBundle.get("REPORT_OUTPUTTING"), getReport().getName(), medium);
        int realPct = QUERY_FORMAT_END_PCT + 
                    (pct * (REPORT_WRITE_END_PCT - QUERY_FORMAT_END_PCT)/100);
        updateProgress(message, realPct);
    }

    private void stateChanged() {
        for (ReportListener l : getListeners()) {
            // A failing listener is logged and does not stop the other listeners or the report.
            try {
                l.reportStateChanged(this);
            } catch (Exception e) {
                listenerException(l, e);
            }
        }
    }

    private synchronized Collection<ReportListener> getListeners() {
        return new ArrayList<ReportListener>(m_listeners);
    }
    
    private synchronized void setState(State s, ReportException re) {
        // Every transition overwrites the stored exception. Passing null clears an earlier error.
        m_ex = re;
        m_state = s;
    }

    // log errors
    private void listenerException(ReportListener l, Exception e) {
        ReportLog.getLogger(this).log(Level.SEVERE, "Error in ReportListener " + l.getClass().getName(), e);
    }
    
    /**
     * Returns the current state of this ReportContext. If there was an error, the error is thrown.
     * @return the current state of this ReportContext. 
     * @throws ReportException if there was an error running the report
     */
    public synchronized State getState() throws ReportException {
        // The error takes precedence over the state, so a failed run never reports FINISHED from
        // here.
        if (m_ex != null) {
            throw m_ex;
        }
        return m_state;
    }
    
    
    // update the progress
    private void updateProgress(String progressText, Integer pct) {
        for (ReportListener l : getListeners()) {
            try {
                l.reportProgress(this, progressText, pct);
            } catch (Exception e) {
                listenerException(l, e);
            }
        }
    }
}
