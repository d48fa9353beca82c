/*
 * Stand-in for the outside class oracle.javatools.db.sql.RelationUsage, written for this
 * project: a table named in a FROM clause. Its text is the table's dictionary name, or the
 * name as written when no such table is known.
 */
package oracle.javatools.db.sql;

import oracle.javatools.db.DBObjectID;

/**
 * A use of a table.
 */
public class RelationUsage extends DBObjectUsage {
    private final String m_name;

    public RelationUsage(DBObjectID relationID, String name) {
        super(relationID);
        m_name = name;
    }

    public String getSQLText() {
        return m_name;
    }
}
