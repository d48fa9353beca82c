/*
 * Stand-in base class for the objects of the outside package oracle.javatools.db, written for
 * this project: holds the name and the ID of a DBObject.
 */
package oracle.javatools.db;

/**
 * Base implementation of DBObject holding a name and an ID and owning nothing.
 */
public abstract class AbstractDBObject implements DBObject {
    private String m_name;
    private DBObjectID m_id;

    protected AbstractDBObject(String name) {
        m_name = name;
    }

    public String getName() {
        return m_name;
    }

    public DBObjectID getID() {
        return m_id;
    }

    public void setID(DBObjectID id) {
        m_id = id;
    }

    public DBObject[] getOwnedObjects() {
        return new DBObject[0];
    }

    public String toString() {
        return getClass().getSimpleName() + " " + m_name;
    }
}
