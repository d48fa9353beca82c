/*
 * Stand-in for the outside class oracle.javatools.db.DummyDBObjectProvider, written for this
 * project: a dictionary held in memory only.
 */
package oracle.javatools.db;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A provider that keeps its schemas and objects in memory.
 */
public class DummyDBObjectProvider extends AbstractDBObjectProvider {
    private final String m_name;
    private final DatabaseDescriptor m_descriptor;
    private final Map<String, Schema> m_schemas = new LinkedHashMap<String, Schema>();
    private final List<SchemaObject> m_objects = new ArrayList<SchemaObject>();

    /**
     * Creates an empty provider.
     * @param name the provider's name
     * @param descriptor the kind of database it models
     */
    public DummyDBObjectProvider(String name, DatabaseDescriptor descriptor) {
        m_name = name;
        m_descriptor = descriptor;
    }

    /**
     * Returns the kind of database this provider models.
     * @return the descriptor
     */
    public DatabaseDescriptor getDescriptor() {
        return m_descriptor;
    }

    /**
     * Removes every schema and object.
     */
    public void clear() {
        m_schemas.clear();
        m_objects.clear();
    }

    public Schema getSchema(String name) {
        return m_schemas.get(name);
    }

    public void createSchema(Schema schema, boolean replace) throws DBException {
        if (!replace && m_schemas.containsKey(schema.getName())) {
            throw new DBException("Schema already exists: " + schema.getName());
        }
        m_schemas.put(schema.getName(), schema);
    }

    /**
     * Adds objects to their schemas.
     * @param objects the objects; each one's schema must already exist here
     * @param replace whether an existing object of the same schema and name may be replaced
     * @throws DBException if a schema is unknown, or a name is taken and replace is false
     */
    public void createObjects(SchemaObject[] objects, boolean replace) throws DBException {
        for (SchemaObject obj : objects) {
            Schema schema = obj.getSchema();
            if (schema == null || m_schemas.get(schema.getName()) != schema) {
                throw new DBException("Unknown schema for " + obj.getName());
            }
            SchemaObject old = findObject(schema.getName(), obj.getName());
            if (old != null) {
                if (!replace) {
                    throw new DBException("Object already exists: " + obj.getName());
                }
                m_objects.remove(old);
            }
            m_objects.add(obj);
        }
    }

    public SchemaObject findObject(String schemaName, String name) {
        for (SchemaObject obj : m_objects) {
            if (obj.getName().equals(name)
                && (schemaName == null || schemaName.equals(obj.getSchema().getName()))) {
                return obj;
            }
        }
        return null;
    }

    public String toString() {
        return m_name;
    }
}
