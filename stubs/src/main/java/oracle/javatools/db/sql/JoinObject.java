/*
 * Stand-in for the outside class oracle.javatools.db.sql.JoinObject, written for this project:
 * a join of two FROM entries. Join types are INNER, LEFT, RIGHT, FULL and CROSS.
 */
package oracle.javatools.db.sql;

/**
 * A join of a left and a right FROM entry.
 */
public class JoinObject extends AbstractSQLFragment {
    private final FromObject m_left;
    private final FromObject m_right;
    private final String m_type;
    private final boolean m_natural;
    private final JoinCondition m_condition;

    public JoinObject(FromObject left, FromObject right, String type, boolean natural, JoinCondition condition) {
        m_left = left;
        m_right = right;
        m_type = type;
        m_natural = natural;
        m_condition = condition;
    }

    public FromObject getLeftExpression() {
        return m_left;
    }

    public FromObject getRightExpression() {
        return m_right;
    }

    /**
     * Returns the join type: INNER, LEFT, RIGHT, FULL or CROSS.
     * @return the type
     */
    public String getJoinType() {
        return m_type;
    }

    public boolean isNatural() {
        return m_natural;
    }

    /**
     * Returns whether this is a LEFT, RIGHT or FULL outer join.
     * @return true for an outer join
     */
    public boolean isOuterJoin() {
        return "LEFT".equals(m_type) || "RIGHT".equals(m_type) || "FULL".equals(m_type);
    }

    /**
     * Returns the ON or USING condition.
     * @return the condition, or null for a natural, cross or unconditioned join
     */
    public JoinCondition getCondition() {
        return m_condition;
    }

    protected Object[] getChildren() {
        return new Object[] {m_left, m_right, m_condition};
    }

    public String getSQLText() {
        String kind = (m_natural ? "NATURAL " : "") + m_type + (isOuterJoin() ? " OUTER" : "");
        return text(m_left) + " " + kind + " JOIN " + text(m_right) + (m_condition == null ? "" : " " + text(m_condition));
    }
}
