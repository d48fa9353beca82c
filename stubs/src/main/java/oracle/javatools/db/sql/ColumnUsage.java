/*
 * Stand-in for the outside class oracle.javatools.db.sql.ColumnUsage, written for this project:
 * a use of a table's column.
 */
package oracle.javatools.db.sql;

import oracle.javatools.db.DBException;
import oracle.javatools.db.DBObjectID;

/**
 * A use of a column of a table in the FROM clause.
 */
public class ColumnUsage extends FromObjectUsage {
    private final String m_name;

    /**
     * Creates a usage of a dictionary column.
     * @param columnID the column's ID
     * @param from the FROM entry it is used through, may be null
     */
    public ColumnUsage(DBObjectID columnID, FromObject from) {
        this(nameOf(columnID), from);
    }

    /**
     * Creates a usage of a column known only by name.
     */
    ColumnUsage(String name, FromObject from) {
        super(from);
        m_name = name;
    }

    private static String nameOf(DBObjectID columnID) {
        try {
            return columnID.resolveID().getName();
        } catch (DBException dbe) {
            throw new IllegalArgumentException(dbe.getMessage());
        }
    }

    public String getColumnName() {
        return m_name;
    }
}
