/*
 * Stand-in for the outside class oracle.javatools.db.diff.GenericIDComparator, written for this
 * project.
 */
package oracle.javatools.db.diff;

import java.util.Comparator;

import oracle.javatools.db.DBException;
import oracle.javatools.db.DBObjectID;
import oracle.javatools.db.DBUtil;

/**
 * Orders IDs by the names of the objects they refer to.
 */
public class GenericIDComparator implements Comparator<DBObjectID> {
    private final boolean m_resolve;

    /**
     * @param resolve whether IDs are resolved and ordered by their objects' names; otherwise
     *          they are ordered by their text
     */
    public GenericIDComparator(boolean resolve) {
        m_resolve = resolve;
    }

    public int compare(DBObjectID id1, DBObjectID id2) {
        if (m_resolve) {
            try {
                return DBUtil.getNameComparator().compare(id1.resolveID(), id2.resolveID());
            } catch (DBException e) {
                // an ID that no longer resolves is ordered by its text below
            }
        }
        return new GenericComparator().compare(id1, id2);
    }
}
