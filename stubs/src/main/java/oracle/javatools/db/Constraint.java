/*
 * Stand-in base class for the constraints of the outside package oracle.javatools.db, written
 * for this project: a named set of columns of one relation, registered on it when made.
 */
package oracle.javatools.db;

import java.util.ArrayList;
import java.util.List;

/**
 * A constraint over columns of a relation.
 */
public abstract class Constraint extends AbstractDBObject {
    private final List<Column> m_columns = new ArrayList<Column>();

    protected Constraint(String name, Relation relation) {
        super(name);
        relation.addConstraint(this);
    }

    /**
     * Adds a column to this constraint.
     * @param col the column
     */
    public void addColumn(Column col) {
        m_columns.add(col);
    }

    /**
     * Returns the constrained columns in order.
     * @return the columns
     */
    public Column[] getColumns() {
        return m_columns.toArray(new Column[m_columns.size()]);
    }
}
