package oracle.javatools.report.sql.runner;

import java.util.Collection;
import java.util.Collections;

import oracle.javatools.report.ReportException;
import oracle.javatools.report.sql.DataProvider;
import oracle.javatools.report.sql.DataProviderRow;
import oracle.javatools.report.sql.Restriction;
import oracle.javatools.util.Holder;

/** Wraps an Evaluator as a valid Restriction.
 */
class EvaluatorRestriction extends Restriction {
    private String m_tabName;
    private Evaluator<?> m_ev;
    private DataProvider m_dp;
    /**
     * Read on each call rather than stored, so the restriction follows whatever context the holder
     * currently holds.
     */
    private Holder<EvaluatorContext> m_baseData;
    public EvaluatorRestriction(String tabName, Evaluator ev, DataProvider dp) {
        m_tabName = tabName;
        m_ev = ev;
        m_dp = dp;
    }

    public EvaluatorRestriction(String tabName, Evaluator ev, DataProvider dp, Holder<EvaluatorContext> baseData) {
        this(tabName,ev,dp);
        this.m_baseData = baseData;
    }

    @Override
    public Collection<String> getRestrictedColumns() throws ReportException {
        Collection<String> retval = m_ev.getColumnNames(m_tabName);
        // A null from the evaluator is reported as an empty set.
        return retval == null ? Collections.<String>emptySet() : retval;
    }

    @Override
    public boolean passes(DataProviderRow data) throws ReportException {
        // Builds a fresh context per row: the holder's base (possibly null) plus the tested row
        // under this restriction's table name, which shadows any row of that name in the base.
        EvaluatorContext base = null;
        if ( m_baseData != null ) {
            base = m_baseData.get();
        }
        EvaluatorContext ec = new EvaluatorContext(base);
        ec.put(m_tabName, data);
        DataCell er = m_ev.evaluate(ec);
        return m_ev.isTrue(er);
    }

    @Override
    public boolean isProcessed() {
        // The processed state lives on the evaluator, so restrictions sharing one evaluator share
        // it.
        return m_ev.hasEvaluated();
    }

    @Override
    public void setProcessed() {
        m_ev.evaluatedSuccessfully();
    }

    @Override
    public oracle.javatools.report.sql.Restriction.Type getRestrictionType()
            throws ReportException {
        return m_ev.getRestrictionType();
    }

    @Override
    public Object getRestrictionValue() throws ReportException {
        return m_ev.getRestrictionValue(m_baseData == null ? null : m_baseData.get(),m_tabName);
    }

    @Override
    public DataProviderRow getJoinedData(DataProvider dp)
            throws ReportException {
        //Search our tables and see if any are from this DP, but aren't our col.
        DataProviderRow retval = null;
        if ( m_baseData != null ) {
            EvaluatorContext ec = m_baseData.get();
            if ( ec != null ) {
                // Returns the first row, in the evaluator's table-name order, that belongs to
                // another table and comes from dp. Tables with no row in the base context are
                // skipped. Returns null when there is no base context or no match.
                for ( String tabName : m_ev.getTableNames() ) {
                    if ( !m_tabName.equals(tabName) ) {
                        DataProviderRow row = ec.get(tabName);
                        if ( row != null && row.isFromProvider(dp) ) {
                            retval = row;
                            break;
                        }
                    }
                }
            }
        }
        return retval;
    }

}
