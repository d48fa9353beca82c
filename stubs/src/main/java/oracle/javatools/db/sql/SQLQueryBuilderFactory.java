/*
 * Stand-in for the outside class oracle.javatools.db.sql.SQLQueryBuilderFactory, written for
 * this project.
 */
package oracle.javatools.db.sql;

import oracle.javatools.db.DBObjectProvider;

/**
 * Makes query builders.
 */
public class SQLQueryBuilderFactory {
    private SQLQueryBuilderFactory() {
    }

    /**
     * Creates a builder that resolves names against a dictionary.
     * @param provider the dictionary
     * @return the new builder
     */
    public static SQLQueryBuilder createBuilder(DBObjectProvider provider) {
        return new SQLQueryBuilder(provider);
    }
}
