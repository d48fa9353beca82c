/*
 * Stand-in for the outside class oracle.javatools.db.sql.DBObjectUsage, written for this
 * project: a use of a dictionary object by its ID.
 */
package oracle.javatools.db.sql;

import oracle.javatools.db.DBObjectID;

/**
 * A use of a dictionary object.
 */
public abstract class DBObjectUsage extends AbstractSQLFragment {
    private final DBObjectID m_objectID;

    protected DBObjectUsage(DBObjectID objectID) {
        m_objectID = objectID;
    }

    /**
     * Returns the ID of the used object.
     * @return the ID, or null if the object is unknown
     */
    public DBObjectID getObjectID() {
        return m_objectID;
    }

    protected Object[] getChildren() {
        return new Object[0];
    }
}
