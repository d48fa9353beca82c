/*
 * Stand-in for the outside class oracle.javatools.db.sql.Comparison, written for this project.
 * Comparator codes: > 1, < 2, >= 3, <= 4, = 5, <> 6, LIKE 26, NOT LIKE 27, IS NULL 43,
 * IS NOT NULL 44 (no right side), EXISTS 10004, NOT EXISTS 10005 (the subquery on the left).
 */
package oracle.javatools.db.sql;

import java.util.HashMap;
import java.util.Map;

/**
 * A comparison of a left expression with an optional right one.
 */
public class Comparison extends AbstractSQLFragment {
    public static final int GREATER = 1;
    public static final int LESS = 2;
    public static final int GREATER_EQUAL = 3;
    public static final int LESS_EQUAL = 4;
    public static final int EQUAL = 5;
    public static final int NOT_EQUAL = 6;
    public static final int LIKE = 26;
    public static final int NOT_LIKE = 27;
    public static final int IS_NULL = 43;
    public static final int IS_NOT_NULL = 44;
    public static final int EXISTS = 10004;
    public static final int NOT_EXISTS = 10005;

    private static final Map<Integer, String> OPERATORS = new HashMap<Integer, String>();
    static {
        OPERATORS.put(GREATER, ">");
        OPERATORS.put(LESS, "<");
        OPERATORS.put(GREATER_EQUAL, ">=");
        OPERATORS.put(LESS_EQUAL, "<=");
        OPERATORS.put(EQUAL, "=");
        OPERATORS.put(NOT_EQUAL, "<>");
        OPERATORS.put(LIKE, "LIKE");
        OPERATORS.put(NOT_LIKE, "NOT LIKE");
        OPERATORS.put(IS_NULL, "IS NULL");
        OPERATORS.put(IS_NOT_NULL, "IS NOT NULL");
        OPERATORS.put(EXISTS, "EXISTS");
        OPERATORS.put(NOT_EXISTS, "NOT EXISTS");
    }

    private final int m_comparator;
    private final SQLFragment m_left;
    private final SQLFragment m_right;

    public Comparison(int comparator, SQLFragment left, SQLFragment right) {
        m_comparator = comparator;
        m_left = left;
        m_right = right;
    }

    /**
     * Returns the comparator code.
     * @return the code
     */
    public int getComparator() {
        return m_comparator;
    }

    public SQLFragment getLeftExpression() {
        return m_left;
    }

    /**
     * Returns the right expression.
     * @return the right expression, null for the null and EXISTS tests
     */
    public SQLFragment getRightExpression() {
        return m_right;
    }

    protected Object[] getChildren() {
        return new Object[] {m_left, m_right};
    }

    public String getSQLText() {
        String op = OPERATORS.get(m_comparator);
        if (m_comparator == EXISTS || m_comparator == NOT_EXISTS) {
            return op + " " + text(m_left);
        }
        return text(m_left) + " " + op + (m_right == null ? "" : " " + text(m_right));
    }
}
