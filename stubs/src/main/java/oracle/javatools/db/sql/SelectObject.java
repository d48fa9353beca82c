/*
 * Stand-in for the outside class oracle.javatools.db.sql.SelectObject, written for this
 * project: one entry of a select list.
 */
package oracle.javatools.db.sql;

/**
 * An expression of the select list with an optional alias.
 */
public class SelectObject extends AbstractSQLFragment {
    private SQLFragment m_expression;
    private final String m_alias;

    public SelectObject() {
        this(null, null);
    }

    SelectObject(SQLFragment expression, String alias) {
        m_expression = expression;
        m_alias = alias;
    }

    public SQLFragment getExpression() {
        return m_expression;
    }

    public void setExpression(SQLFragment expression) {
        m_expression = expression;
    }

    /**
     * Returns the alias as written, else a column usage's column name, else the expression's
     * text.
     */
    public String getName() {
        if (m_alias != null) {
            return m_alias;
        }
        if (m_expression instanceof FromObjectUsage) {
            return ((FromObjectUsage) m_expression).getColumnName();
        }
        return text(m_expression);
    }

    protected Object[] getChildren() {
        return new Object[] {m_expression};
    }

    public String getSQLText() {
        return text(m_expression) + (m_alias == null ? "" : " " + m_alias);
    }
}
