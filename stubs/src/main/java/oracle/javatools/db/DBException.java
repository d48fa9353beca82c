/*
 * Stand-in for the outside class oracle.javatools.db.DBException, written for this project.
 */
package oracle.javatools.db;

/**
 * Thrown when the dictionary cannot find or store an object.
 */
public class DBException extends Exception {
    public DBException(String msg) {
        super(msg);
    }
}
