/*
 * Stand-in for the outside class oracle.javatools.db.Table, written for this project.
 */
package oracle.javatools.db;

/**
 * A table in a schema.
 */
public class Table extends Relation {
    public Table(String name, Schema schema) {
        super(name, schema);
    }
}
