/*
 * Stand-in for the outside class oracle.javatools.db.sql.SQLQueryException, written for this
 * project: thrown when query text cannot be parsed.
 */
package oracle.javatools.db.sql;

/**
 * A query text that does not parse.
 */
public class SQLQueryException extends Exception {
    public SQLQueryException(String msg) {
        super(msg);
    }
}
