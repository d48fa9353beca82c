/*
 * Stand-in for the outside class oracle.javatools.db.sql.Function, written for this project:
 * a call of a function by its plain name, e.g. UPPER(x) or COUNT(*).
 */
package oracle.javatools.db.sql;

/**
 * A function call.
 */
public class Function extends Operation {
    private final String m_name;

    public Function(String name, SQLFragment... args) {
        super(args);
        m_name = name;
    }

    /**
     * Returns the function name as written.
     * @return the name
     */
    public String getFunction() {
        return m_name;
    }

    public String getSQLText() {
        return m_name.toUpperCase() + "(" + join(getArguments(), ", ") + ")";
    }
}
