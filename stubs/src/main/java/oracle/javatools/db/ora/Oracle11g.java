/*
 * Stand-in for the outside class oracle.javatools.db.ora.Oracle11g, written for this project:
 * the descriptor of the database kind whose data types the report dictionary uses.
 */
package oracle.javatools.db.ora;

import oracle.javatools.db.DatabaseDescriptor;

/**
 * Descriptor of the database kind the report dictionary is modelled on.
 */
public class Oracle11g extends DatabaseDescriptor {
    public Oracle11g() {
        super("VARCHAR2", "NUMBER", "DATE");
    }
}
