/*
 * Stand-in for the outside interface oracle.javatools.db.DBObjectID, written for this project:
 * a reference to a DBObject that can be resolved back to it.
 */
package oracle.javatools.db;

/**
 * A reference to a DBObject.
 */
public interface DBObjectID {
    /**
     * Returns the object this ID refers to.
     * @return the object
     * @throws DBException if the object cannot be found
     */
    DBObject resolveID() throws DBException;
}
