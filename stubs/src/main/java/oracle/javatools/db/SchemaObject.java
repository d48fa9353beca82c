/*
 * Stand-in for the outside class oracle.javatools.db.SchemaObject, written for this project:
 * a dictionary object that belongs to a schema.
 */
package oracle.javatools.db;

/**
 * An object that lives in a schema.
 */
public abstract class SchemaObject extends AbstractDBObject {
    private final Schema m_schema;

    protected SchemaObject(String name, Schema schema) {
        super(name);
        m_schema = schema;
    }

    /**
     * Returns the schema of this object.
     * @return the schema
     */
    public Schema getSchema() {
        return m_schema;
    }
}
