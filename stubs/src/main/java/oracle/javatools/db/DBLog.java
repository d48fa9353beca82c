/*
 * Stand-in for the outside class oracle.javatools.db.DBLog, written for this project: hands out
 * java.util.logging loggers.
 */
package oracle.javatools.db;

import java.util.logging.Logger;

/**
 * Gives out loggers for the dictionary and its callers.
 */
public class DBLog {
    private static final String DEFAULT = "oracle.javatools.db";

    private DBLog() {
    }

    /**
     * Returns the default logger.
     * @return the default logger
     */
    public static Logger getLogger() {
        return Logger.getLogger(DEFAULT);
    }

    /**
     * Returns the logger for a context: the logger of its package when that lies in this
     * package's tree, else the default logger.
     * @param context an object or a class
     * @return the logger
     */
    public static Logger getLogger(Object context) {
        Class<?> clz = context instanceof Class ? (Class<?>) context : context == null ? null : context.getClass();
        if (clz != null && clz.getName().startsWith(DEFAULT + ".")) {
            return Logger.getLogger(clz.getPackage().getName());
        }
        return getLogger();
    }

    /**
     * Returns the logger of the given name.
     * @param name the logger name
     * @return the logger
     */
    public static Logger getAndInitialiseLogger(String name) {
        return Logger.getLogger(name);
    }
}
