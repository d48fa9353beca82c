/*
 * Uses DBLog's logger for the context, but replaces DBLog's default logger with one initialised
 * for the report package.
 */
package oracle.javatools.report;

import java.util.logging.Logger;

import oracle.javatools.db.DBLog;

public class ReportLog {
    public static Logger getLogger(Object context) {
        Logger log = DBLog.getLogger(context);
        if (log == DBLog.getLogger()) {
            log = DBLog.getAndInitialiseLogger("oracle.javatools.report");
        }
        return log;
    }
}
