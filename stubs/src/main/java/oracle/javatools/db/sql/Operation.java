/*
 * Stand-in for the outside class oracle.javatools.db.sql.Operation, written for this project:
 * a fragment computed from argument fragments.
 */
package oracle.javatools.db.sql;

/**
 * An operation over arguments.
 */
public abstract class Operation extends AbstractSQLFragment {
    private final SQLFragment[] m_args;

    protected Operation(SQLFragment... args) {
        m_args = args;
    }

    /**
     * Returns the arguments in order.
     * @return the arguments
     */
    public SQLFragment[] getArguments() {
        return m_args.clone();
    }

    protected Object[] getChildren() {
        return m_args;
    }
}
