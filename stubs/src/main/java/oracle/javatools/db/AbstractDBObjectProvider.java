/*
 * Stand-in for the outside class oracle.javatools.db.AbstractDBObjectProvider, written for this
 * project: the naming rules shared by providers.
 */
package oracle.javatools.db;

/**
 * Base provider with the SQL naming rules.
 */
public abstract class AbstractDBObjectProvider implements DBObjectProvider {
    public String getInternalName(String name) {
        if (name == null) {
            return null;
        }
        if (name.length() > 1 && name.startsWith("\"") && name.endsWith("\"")) {
            return name.substring(1, name.length() - 1);
        }
        return name.toUpperCase();
    }
}
