/*
 * Stand-in for the outside class oracle.javatools.db.sql.ColumnKeywordUsage, written for this
 * project: the keywords * and ROWID used in a column's place, optionally through a FROM entry
 * (t.*, t.ROWID).
 */
package oracle.javatools.db.sql;

/**
 * A column keyword.
 */
public class ColumnKeywordUsage extends FromObjectUsage {
    private final String m_keyword;

    public ColumnKeywordUsage(String keyword, FromObject from) {
        super(from);
        m_keyword = keyword;
    }

    public String getColumnName() {
        return m_keyword;
    }
}
