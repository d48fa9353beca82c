/*
 * Stand-in for the outside class oracle.javatools.db.sql.WhereObject, written for this project:
 * conditions joined by AND (operator 372) or OR (operator 373).
 */
package oracle.javatools.db.sql;

/**
 * A list of conditions joined by AND or OR.
 */
public class WhereObject extends Operation {
    public static final int AND = 372;
    public static final int OR = 373;

    private final int m_operator;

    public WhereObject(int operator, SQLFragment... args) {
        super(args);
        m_operator = operator;
    }

    /**
     * Returns the operator code: 372 for AND, 373 for OR.
     * @return the code
     */
    public int getOperator() {
        return m_operator;
    }

    public String getSQLText() {
        StringBuilder buff = new StringBuilder();
        for (SQLFragment arg : getArguments()) {
            if (buff.length() > 0) {
                buff.append(m_operator == AND ? " AND " : " OR ");
            }
            boolean nested = arg instanceof WhereObject;
            buff.append(nested ? "(" : "").append(text(arg)).append(nested ? ")" : "");
        }
        return buff.toString();
    }
}
