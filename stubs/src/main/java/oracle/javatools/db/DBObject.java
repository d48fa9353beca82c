/*
 * Stand-in for the outside interface oracle.javatools.db.DBObject, written for this project:
 * a named object of the in-memory dictionary (or of a parsed query) with an ID and the objects
 * it owns.
 */
package oracle.javatools.db;

/**
 * A named object with an ID that may own other objects.
 */
public interface DBObject {
    /**
     * Returns the name of this object.
     * @return the name, may be null
     */
    String getName();

    /**
     * Returns the ID of this object.
     * @return the ID, or null if none has been set
     */
    DBObjectID getID();

    /**
     * Sets the ID of this object.
     * @param id the new ID
     */
    void setID(DBObjectID id);

    /**
     * Returns the objects directly owned by this one, in order.
     * @return the owned objects, never null
     */
    DBObject[] getOwnedObjects();
}
