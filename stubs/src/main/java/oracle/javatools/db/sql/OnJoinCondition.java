/*
 * Stand-in for the outside class oracle.javatools.db.sql.OnJoinCondition, written for this
 * project: the ON condition of a join, its conditions joined by AND.
 */
package oracle.javatools.db.sql;

/**
 * An ON condition.
 */
public class OnJoinCondition extends WhereObject implements JoinCondition {
    public OnJoinCondition(SQLFragment... args) {
        super(AND, args);
    }

    public String getSQLText() {
        return "ON " + super.getSQLText();
    }
}
