/*
 * Stand-in for the outside class oracle.javatools.db.sql.AbstractSQLQuery, written for this
 * project: the query that SQLQueryBuilder makes (it makes instances of this class directly).
 */
package oracle.javatools.db.sql;

/**
 * A SELECT query.
 */
public class AbstractSQLQuery extends AbstractSQLFragment implements SQLQuery {
    private SelectObject[] m_selects = new SelectObject[0];
    private FromObject[] m_froms = new FromObject[0];
    private WhereObject m_where;
    private GroupByObject m_groupBy;
    private boolean m_distinct;
    private final boolean m_declarative;

    AbstractSQLQuery(boolean declarative) {
        m_declarative = declarative;
    }

    public SelectObject[] getSelectObjects() {
        return m_selects.clone();
    }

    /**
     * Replaces the select list.
     * @param selects the new select list
     */
    public void setSelectObjects(SelectObject[] selects) {
        m_selects = selects.clone();
    }

    public FromObject[] getFromObjects() {
        return m_froms.clone();
    }

    void setFromObjects(FromObject[] froms) {
        m_froms = froms;
    }

    public WhereObject getWhereObject() {
        return m_where;
    }

    void setWhereObject(WhereObject where) {
        m_where = where;
    }

    public GroupByObject getGroupByObject() {
        return m_groupBy;
    }

    void setGroupByObject(GroupByObject groupBy) {
        m_groupBy = groupBy;
    }

    /**
     * Returns whether the query selects DISTINCT rows.
     * @return true for SELECT DISTINCT
     */
    public boolean isDistinct() {
        return m_distinct;
    }

    void setDistinct(boolean distinct) {
        m_distinct = distinct;
    }

    public boolean isDeclarative() {
        return m_declarative;
    }

    protected Object[] getChildren() {
        return new Object[] {m_selects, m_froms, m_where, m_groupBy};
    }

    public String getSQLText() {
        StringBuilder buff = new StringBuilder("SELECT ");
        buff.append(m_distinct ? "DISTINCT " : "").append(join(m_selects, ", "));
        if (m_froms.length > 0) {
            buff.append(" FROM ").append(join(m_froms, ", "));
        }
        if (m_where != null) {
            buff.append(" WHERE ").append(m_where.getSQLText());
        }
        if (m_groupBy != null) {
            buff.append(' ').append(m_groupBy.getSQLText());
        }
        return buff.toString();
    }
}
