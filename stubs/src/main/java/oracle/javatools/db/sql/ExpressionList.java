/*
 * Stand-in for the outside class oracle.javatools.db.sql.ExpressionList, written for this
 * project: a tuple such as (a, b).
 */
package oracle.javatools.db.sql;

/**
 * A parenthesised list of expressions.
 */
public class ExpressionList extends Operation {
    public ExpressionList(SQLFragment... args) {
        super(args);
    }

    public String getSQLText() {
        return "(" + join(getArguments(), ", ") + ")";
    }
}
