/*
 * Picks an evaluator class for each SQL fragment by its type and reuses one evaluator per fragment
 * object. Every evaluator returned, whether new or cached, is given this factory's runner first.
 */
package oracle.javatools.report.sql.runner;

import java.util.IdentityHashMap;
import java.util.Map;

import oracle.javatools.db.sql.ArithmeticOperation;
import oracle.javatools.db.sql.Comparison;
import oracle.javatools.db.sql.ExpressionList;
import oracle.javatools.db.sql.FromObjectUsage;
import oracle.javatools.db.sql.Function;
import oracle.javatools.db.sql.FunctionUsage;
import oracle.javatools.db.sql.JoinObject;
import oracle.javatools.db.sql.SQLFragment;
import oracle.javatools.db.sql.SQLQuery;
import oracle.javatools.db.sql.SelectObject;
import oracle.javatools.db.sql.SetOperation;
import oracle.javatools.db.sql.SimpleSQLFragment;
import oracle.javatools.db.sql.WhereObject;

/** Obtains Evaluators for DBObjects and backs them to local cache.
 * 
 */
class EvaluatorFactory {
    private final SQLQueryRunner m_runner;
    /**
     * Keyed by the fragment reference rather than equals, so two equal but distinct fragments get
     * separate evaluators. Entries are never removed.
     */
    private Map<SQLFragment, Evaluator> m_cache = new IdentityHashMap<SQLFragment, Evaluator>();
    
    public EvaluatorFactory(SQLQueryRunner runner) {
        m_runner = runner;
    }
    
    private void cache(Evaluator ev) {
        m_cache.put(ev.getFragment(),ev);
    }
    
    private Evaluator findInCache(SQLFragment frag) {
        return m_cache.get(frag);
    }
    
    public Evaluator getEvaluator(SQLFragment frag) throws RunnerException {
        if ( frag == null )
            throw new NullPointerException("fragment for evalution cannot be null");
        Evaluator ev = findInCache(frag);
        if ( ev == null ) {
            //Create the evaluator
            if ( frag instanceof Comparison ) {
                ev = new ComparisonEvaluator((Comparison) frag);
            } else if ( frag instanceof ArithmeticOperation ) {
                ev = new FunctionEvaluator((ArithmeticOperation) frag);
            } else if ( frag instanceof FromObjectUsage ) {
                ev = new UsageEvaluator((FromObjectUsage) frag);
            } else if ( frag instanceof WhereObject ) {
                ev = new WhereEvaluator((WhereObject) frag);
            } else if ( frag instanceof JoinObject ) {
                ev = new JoinEvaluator((JoinObject) frag);
            } else if ( frag instanceof SetOperation ) {
                ev = new SetOperationEvaluator((SetOperation) frag);
            } else if ( frag instanceof ExpressionList ) {
                ev = new ExpressionListEvaluator((ExpressionList) frag);
            } else if ( frag instanceof SQLQuery ) {
                ev = new SQLQueryEvaluator((SQLQuery) frag);
            } else if ( frag instanceof SimpleSQLFragment ) {
                ev = new SimpleEvaluator(frag);
            } else if ( frag instanceof SelectObject ) {
                ev = new SelectObjectEvaluator((SelectObject) frag);
            } else if ( frag instanceof Function ) {
                ev = new FunctionEvaluator((Function) frag);
            } else if ( frag instanceof FunctionUsage ) {
                ev = new FunctionEvaluator((FunctionUsage) frag);
            }
            // An unmatched type throws and leaves nothing cached, so a later call runs the checks
            // again.
            if ( ev == null ) {
                throw new MissingEvaluatorException(frag);
            } else {
                cache(ev);
            }
        }
        // Set on cache hits as well as new evaluators, so the evaluator is bound to this runner
        // before it is returned.
        ev.setRunner(m_runner);
        return ev;
    }
}
