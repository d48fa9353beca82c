/*
 * Stand-in base class for the query model of the outside package oracle.javatools.db.sql,
 * written for this project: owned objects are the fragment's non-null children in order.
 */
package oracle.javatools.db.sql;

import java.util.ArrayList;
import java.util.List;

import oracle.javatools.db.AbstractDBObject;
import oracle.javatools.db.DBObject;

/**
 * Base of the fragments of the query model.
 */
public abstract class AbstractSQLFragment extends AbstractDBObject implements SQLFragment {
    protected AbstractSQLFragment() {
        super(null);
    }

    /**
     * Returns the child fragments, singly or in arrays; nulls are left out of the owned objects.
     * @return the children in order
     */
    protected abstract Object[] getChildren();

    public DBObject[] getOwnedObjects() {
        List<DBObject> owned = new ArrayList<DBObject>();
        for (Object kid : getChildren()) {
            if (kid instanceof Object[]) {
                for (Object k : (Object[]) kid) {
                    if (k != null) {
                        owned.add((DBObject) k);
                    }
                }
            } else if (kid != null) {
                owned.add((DBObject) kid);
            }
        }
        return owned.toArray(new DBObject[owned.size()]);
    }

    /**
     * Returns the text of a child, with a subquery in parentheses.
     */
    static String text(SQLFragment frag) {
        if (frag == null) {
            return "";
        }
        return frag instanceof SQLQuery ? "(" + frag.getSQLText() + ")" : frag.getSQLText();
    }

    /**
     * Returns the texts of several children joined by a separator.
     */
    static String join(SQLFragment[] frags, String separator) {
        StringBuilder buff = new StringBuilder();
        for (SQLFragment frag : frags) {
            if (buff.length() > 0) {
                buff.append(separator);
            }
            buff.append(text(frag));
        }
        return buff.toString();
    }

    public String toString() {
        return getSQLText();
    }
}
