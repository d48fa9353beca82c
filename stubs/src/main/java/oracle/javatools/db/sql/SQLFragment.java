/*
 * Stand-in for the outside interface oracle.javatools.db.sql.SQLFragment, written for this
 * project: any piece of a parsed query. Its owned objects are its non-null child fragments in
 * order.
 */
package oracle.javatools.db.sql;

import oracle.javatools.db.DBObject;

/**
 * A piece of a query.
 */
public interface SQLFragment extends DBObject {
    /**
     * Returns the SQL text of this fragment, regenerated from the model.
     * @return the text
     */
    String getSQLText();
}
