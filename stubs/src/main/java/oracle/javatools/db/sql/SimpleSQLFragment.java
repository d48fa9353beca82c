/*
 * Stand-in for the outside class oracle.javatools.db.sql.SimpleSQLFragment, written for this
 * project: a literal ('text', 42, 4.2, -1, NULL) or ROWNUM, kept as its text.
 */
package oracle.javatools.db.sql;

/**
 * A fragment that is just its text.
 */
public class SimpleSQLFragment extends AbstractSQLFragment {
    private final String m_text;

    public SimpleSQLFragment(String text) {
        m_text = text;
    }

    public String getSQLText() {
        return m_text;
    }

    protected Object[] getChildren() {
        return new Object[0];
    }
}
