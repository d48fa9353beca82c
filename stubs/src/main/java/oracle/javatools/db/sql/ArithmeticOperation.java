/*
 * Stand-in for the outside class oracle.javatools.db.sql.ArithmeticOperation, written for this
 * project: + - * / and || over two arguments, or a unary minus over one.
 */
package oracle.javatools.db.sql;

/**
 * An arithmetic or concatenation operator.
 */
public class ArithmeticOperation extends Operation {
    private final String m_operator;

    public ArithmeticOperation(String operator, SQLFragment... args) {
        super(args);
        m_operator = operator;
    }

    /**
     * Returns the operator: one of + - * / ||.
     * @return the operator text
     */
    public String getOperatorText() {
        return m_operator;
    }

    public String getSQLText() {
        StringBuilder buff = new StringBuilder();
        SQLFragment[] args = getArguments();
        if (args.length == 1) {
            buff.append(m_operator);
        }
        for (int i = 0; i < args.length; i++) {
            if (i > 0) {
                buff.append(' ').append(m_operator).append(' ');
            }
            boolean nested = args[i] instanceof ArithmeticOperation;
            buff.append(nested ? "(" : "").append(text(args[i])).append(nested ? ")" : "");
        }
        return buff.toString();
    }
}
