/*
 * Stand-in for the outside class oracle.javatools.db.sql.SelectObjectUsage, written for this
 * project: a use of a column of a subquery in the FROM clause.
 */
package oracle.javatools.db.sql;

/**
 * A use of a select-list entry of a FROM subquery.
 */
public class SelectObjectUsage extends FromObjectUsage {
    private final String m_name;

    public SelectObjectUsage(String name, FromObject from) {
        super(from);
        m_name = name;
    }

    public String getColumnName() {
        return m_name;
    }
}
