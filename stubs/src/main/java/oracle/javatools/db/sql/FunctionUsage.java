/*
 * Stand-in for the outside class oracle.javatools.db.sql.FunctionUsage, written for this
 * project: a call of a function named with a qualifier, e.g. PKG.FUNC(x).
 */
package oracle.javatools.db.sql;

/**
 * A call of a qualified function.
 */
public class FunctionUsage extends Function {
    public FunctionUsage(String name, SQLFragment... args) {
        super(name, args);
    }
}
