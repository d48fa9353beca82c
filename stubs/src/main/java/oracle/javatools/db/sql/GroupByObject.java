/*
 * Stand-in for the outside class oracle.javatools.db.sql.GroupByObject, written for this
 * project: the GROUP BY clause.
 */
package oracle.javatools.db.sql;

/**
 * The expressions a query groups by.
 */
public class GroupByObject extends AbstractSQLFragment {
    private final SQLFragment[] m_expressions;

    public GroupByObject(SQLFragment... expressions) {
        m_expressions = expressions;
    }

    public SQLFragment[] getExpressions() {
        return m_expressions.clone();
    }

    protected Object[] getChildren() {
        return m_expressions;
    }

    public String getSQLText() {
        return "GROUP BY " + join(m_expressions, ", ");
    }
}
