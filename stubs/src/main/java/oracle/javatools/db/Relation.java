/*
 * Stand-in for the outside class oracle.javatools.db.Relation, written for this project:
 * a schema object with ordered columns and constraints.
 */
package oracle.javatools.db;

import java.util.ArrayList;
import java.util.List;

/**
 * An object with columns in order, such as a table.
 */
public abstract class Relation extends SchemaObject {
    private final List<Column> m_columns = new ArrayList<Column>();
    private final List<Constraint> m_constraints = new ArrayList<Constraint>();

    protected Relation(String name, Schema schema) {
        super(name, schema);
    }

    /**
     * Appends a column.
     * @param col the column
     */
    public void addColumn(Column col) {
        m_columns.add(col);
    }

    /**
     * Returns the columns in the order they were added.
     * @return the columns
     */
    public Column[] getColumns() {
        return m_columns.toArray(new Column[m_columns.size()]);
    }

    /**
     * Returns the column with the given name.
     * @param name the exact column name
     * @return the column, or null if there is none
     */
    public Column getColumn(String name) {
        for (Column col : m_columns) {
            if (col.getName().equals(name)) {
                return col;
            }
        }
        return null;
    }

    void addConstraint(Constraint c) {
        m_constraints.add(c);
    }

    /**
     * Returns the constraints on this relation.
     * @return the constraints
     */
    public Constraint[] getConstraints() {
        return m_constraints.toArray(new Constraint[m_constraints.size()]);
    }

    public DBObject[] getOwnedObjects() {
        List<DBObject> owned = new ArrayList<DBObject>(m_columns);
        owned.addAll(m_constraints);
        return owned.toArray(new DBObject[owned.size()]);
    }
}
