/*
 * Stand-in for the outside interface oracle.javatools.db.sql.SQLQuery, written for this
 * project: a parsed query.
 */
package oracle.javatools.db.sql;

/**
 * A query: select list, FROM entries, WHERE and GROUP BY.
 */
public interface SQLQuery extends SQLFragment {
    SelectObject[] getSelectObjects();

    FromObject[] getFromObjects();

    /**
     * Returns the WHERE clause.
     * @return the WHERE clause, or null if there is none
     */
    WhereObject getWhereObject();

    /**
     * Returns the GROUP BY clause.
     * @return the GROUP BY clause, or null if there is none
     */
    GroupByObject getGroupByObject();

    /**
     * Returns whether the whole query is held by this model. A query that holds syntax the model
     * has no place for (ORDER BY, HAVING, UNION, CASE, ...) is not declarative and has no parts.
     * @return true if the model holds the whole query
     */
    boolean isDeclarative();
}
