/*
 * Stand-in for the outside class oracle.javatools.db.Schema, written for this project.
 */
package oracle.javatools.db;

/**
 * A named schema holding tables.
 */
public class Schema extends AbstractDBObject {
    public Schema(String name) {
        super(name);
    }
}
