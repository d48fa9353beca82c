/*
 * Stand-in for the outside class oracle.javatools.db.TemporaryObjectID, written for this
 * project: an ID that holds the object it refers to.
 */
package oracle.javatools.db;

/**
 * An ID that refers directly to an object in memory.
 */
public class TemporaryObjectID implements DBObjectID {
    private final DBObject m_object;

    private TemporaryObjectID(DBObject obj) {
        m_object = obj;
    }

    /**
     * Creates an ID that resolves to the given object.
     * @param obj the object
     * @return the new ID
     */
    public static TemporaryObjectID createID(DBObject obj) {
        return new TemporaryObjectID(obj);
    }

    public DBObject resolveID() throws DBException {
        if (m_object == null) {
            throw new DBException("ID does not refer to an object");
        }
        return m_object;
    }

    public String toString() {
        return "ID(" + m_object + ")";
    }
}
