/*
 * Stand-in for the outside interface oracle.javatools.db.DBObjectProvider, written for this
 * project: a dictionary of schemas and their objects that names are resolved against.
 */
package oracle.javatools.db;

/**
 * A dictionary of schemas and schema objects.
 */
public interface DBObjectProvider {
    /**
     * Returns the schema of the given name.
     * @param name the schema name
     * @return the schema, or null if there is none
     * @throws DBException if the dictionary cannot be read
     */
    Schema getSchema(String name) throws DBException;

    /**
     * Adds a schema.
     * @param schema the schema
     * @param replace whether an existing schema of that name may be replaced
     * @throws DBException if the name is taken and replace is false
     */
    void createSchema(Schema schema, boolean replace) throws DBException;

    /**
     * Finds a schema object by its internal name.
     * @param schemaName the schema's internal name, or null to search every schema
     * @param name the object's internal name
     * @return the object, or null if there is none
     */
    SchemaObject findObject(String schemaName, String name);

    /**
     * Converts a name as written in SQL to the name the dictionary stores: unquoted names are
     * upper-cased, and double-quoted names lose their quotes and keep their case.
     * @param name the name as written
     * @return the internal name
     */
    String getInternalName(String name);
}
