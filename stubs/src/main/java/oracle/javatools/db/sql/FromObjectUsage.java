/*
 * Stand-in for the outside class oracle.javatools.db.sql.FromObjectUsage, written for this
 * project: a use of a column through an entry of a FROM clause.
 */
package oracle.javatools.db.sql;

import oracle.javatools.db.DBException;
import oracle.javatools.db.DBObjectID;

/**
 * A column used through a FROM entry. A usage whose FROM could not be found has no FROM ID.
 */
public abstract class FromObjectUsage extends AbstractSQLFragment {
    private final DBObjectID m_fromID;

    protected FromObjectUsage(FromObject from) {
        m_fromID = from == null ? null : from.getID();
    }

    /**
     * Returns the ID of the FROM entry this usage goes through.
     * @return the ID, or null if the usage is unresolved
     */
    public DBObjectID getFromObjectID() {
        return m_fromID;
    }

    /**
     * Returns the FROM entry this usage goes through.
     * @return the FROM entry, or null if the usage is unresolved
     */
    public FromObject resolveFromObject() {
        try {
            return m_fromID == null ? null : (FromObject) m_fromID.resolveID();
        } catch (DBException dbe) {
            return null;
        }
    }

    /**
     * Returns the name of the used column.
     * @return the column name
     */
    public abstract String getColumnName();

    protected Object[] getChildren() {
        return new Object[0];
    }

    /**
     * Returns FROMNAME.COLUMN in upper case, or just the column without a FROM.
     */
    public String getSQLText() {
        FromObject from = resolveFromObject();
        String prefix = from == null || from.getName() == null ? "" : from.getName() + ".";
        return (prefix + getColumnName()).toUpperCase();
    }
}
