/*
 * Stand-in for the outside class oracle.javatools.db.sql.UsingJoinCondition, written for this
 * project: the USING columns of a join, bound to the join's right-hand table.
 */
package oracle.javatools.db.sql;

/**
 * A USING condition.
 */
public class UsingJoinCondition extends AbstractSQLFragment implements JoinCondition {
    private final FromObjectUsage[] m_columns;

    public UsingJoinCondition(FromObjectUsage... columns) {
        m_columns = columns;
    }

    /**
     * Returns the joined columns.
     * @return the column usages
     */
    public FromObjectUsage[] getColumns() {
        return m_columns.clone();
    }

    protected Object[] getChildren() {
        return m_columns;
    }

    public String getSQLText() {
        StringBuilder buff = new StringBuilder("USING (");
        for (int i = 0; i < m_columns.length; i++) {
            buff.append(i > 0 ? ", " : "").append(m_columns[i].getColumnName());
        }
        return buff.append(")").toString();
    }
}
