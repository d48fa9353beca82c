/*
 * Stand-in for the outside class oracle.javatools.db.sql.SetOperation, written for this
 * project: BETWEEN (704, NOT 706) with arguments [x, low, high], IN (705, NOT 707) with
 * arguments [x, a, b, ...] and = ANY (729) with arguments [x, subquery].
 */
package oracle.javatools.db.sql;

/**
 * A test of a value against a range or a set.
 */
public class SetOperation extends Operation {
    public static final int BETWEEN = 704;
    public static final int IN = 705;
    public static final int NOT_BETWEEN = 706;
    public static final int NOT_IN = 707;
    public static final int EQUALS_ANY = 729;

    private final int m_operator;

    public SetOperation(int operator, SQLFragment... args) {
        super(args);
        m_operator = operator;
    }

    /**
     * Returns the operator code.
     * @return the code
     */
    public int getOperator() {
        return m_operator;
    }

    public String getSQLText() {
        SQLFragment[] args = getArguments();
        String x = text(args[0]);
        switch (m_operator) {
        case BETWEEN:
        case NOT_BETWEEN:
            return x + (m_operator == BETWEEN ? " BETWEEN " : " NOT BETWEEN ") + text(args[1]) + " AND " + text(args[2]);
        case EQUALS_ANY:
            return x + " = ANY " + text(args[1]);
        default:
            SQLFragment[] set = new SQLFragment[args.length - 1];
            System.arraycopy(args, 1, set, 0, set.length);
            return x + (m_operator == IN ? " IN (" : " NOT IN (") + join(set, ", ") + ")";
        }
    }
}
