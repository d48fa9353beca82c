/*
 * Stand-in for the outside class oracle.javatools.db.sql.FromObject, written for this project:
 * one entry of a FROM clause, holding a table (RelationUsage), a subquery or a join.
 */
package oracle.javatools.db.sql;

import oracle.javatools.db.TemporaryObjectID;

/**
 * An entry of the FROM clause with an optional alias.
 */
public class FromObject extends AbstractSQLFragment {
    private final SQLFragment m_expression;
    private final String m_alias;

    public FromObject(SQLFragment expression, String alias) {
        m_expression = expression;
        m_alias = alias;
        setID(TemporaryObjectID.createID(this));
    }

    /**
     * Returns the table, subquery or join of this entry.
     * @return the expression
     */
    public SQLFragment getExpression() {
        return m_expression;
    }

    /**
     * Returns the alias as written.
     * @return the alias, or null if there is none
     */
    public String getAlias() {
        return m_alias;
    }

    /**
     * Returns the alias, else the table's name; a join or subquery without alias has none.
     */
    public String getName() {
        if (m_alias != null) {
            return m_alias;
        }
        return m_expression instanceof RelationUsage ? m_expression.getSQLText() : null;
    }

    protected Object[] getChildren() {
        return new Object[] {m_expression};
    }

    public String getSQLText() {
        return text(m_expression) + (m_alias == null ? "" : " " + m_alias);
    }
}
