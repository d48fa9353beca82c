/*
 * Checks how a run ends when it is cancelled or cannot complete: a failed run both throws from
 * runReport and leaves its error on the context, where getState rethrows it. The tests cover
 * cancelling from a listener, each bad report's message, a memory threshold set by system
 * property, and getMessages on a bad query.
 */
package oracle.javatools.report;

import static oracle.javatools.report.resource.ReportBundle.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Cancelling, and the error each kind of bad report ends with. */
class LifecycleRulesTest {
    private final ReportFixture fx = new ReportFixture();

    /** Runs the report, which must fail, and returns the exception its context then holds. */
    private ReportException failure(Report report) {
        ReportContext rc = new ReportContext(report);
        assertThrows(ReportException.class, () -> fx.manager.runReport(rc));
        // The context keeps the failure, so reading its state throws again; that second exception
        // is the one returned.
        return assertThrows(ReportException.class, rc::getState);
    }

    private String error(String sql) {
        return failure(ReportFixture.report(sql)).getMessage();
    }

    @Test
    void cancellingFromAListenerStopsBeforeAnythingIsWritten(@TempDir Path dir) throws Exception {
        Report report = ReportFixture.report("select ename from emp");
        ReportFixture.addOutputs(report, dir.toFile());
        ReportContext rc = new ReportContext(report);
        rc.addListener(new ReportListener() {
            @Override
            public void reportProgress(ReportContext ctx, String text, Integer pct) {
                // Cancelling at the first progress event ends the run as CANCELLED without an
                // exception, with no rows and neither output file written.
                ctx.cancel();
            }
        });
        fx.manager.runReport(rc);
        assertEquals(ReportContext.State.CANCELLED, rc.getState());
        assertTrue(rc.getResult().isEmpty());
        assertFalse(new File(dir.toFile(), "out.csv").exists());
        assertFalse(new File(dir.toFile(), "out.html").exists());
    }

    @Test
    void eachBadReportEndsWithItsError() {
        Report nope = ReportFixture.report("select ename from emp");
        // A query type that no registered runner handles ends with REPORT_QUERY_ERR.
        nope.setQueryType("Nope");
        assertEquals(get(REPORT_QUERY_ERR), failure(nope).getMessage());
        String invalid = error("selec x");
        // The parser's detail varies, so the expected text is formatted with an empty detail and
        // only the text before it is compared.
        assertTrue(invalid.startsWith(format(SQL_QUERY_INVALID, "")), invalid);
        assertEquals(get(SQL_QUERY_EXIST_ERR), error("select ename from emp order by ename"));
        // An unknown table is named as written, in lower case, while an unknown column among two
        // tables is named in upper case.
        assertEquals(format(SQL_QUERY_UNKNOWN_TABLE, "nosuch"), error("select ename from nosuch"));
        assertEquals(format(SQL_QUERY_MISSING_TAB, "NOSUCH"), error("select nosuch from emp e, dept d"));
        // The function is named in upper case, together with its expected argument count, 1.
        assertEquals(format(SQL_FUNC_ARGS, "UPPER", 1), error("select upper(ename, job) from emp"));
    }

    @Test
    void lowMemoryEndsTheRunWithAMemoryError() throws Exception {
        try {
            // The threshold is cleared in the finally block so that later tests run without it.
            System.setProperty("ide.report.memoryThreshold", "16384");
            Thread.sleep(150);
            ReportException e = failure(ReportFixture.report("select ename from emp"));
            // The class is compared exactly, so a subclass of ReportMemoryException would fail
            // here.
            assertEquals(ReportMemoryException.class, e.getClass());
            assertEquals(get(REPORT_MEMORY_ERR), e.getMessage());
        } finally {
            System.clearProperty("ide.report.memoryThreshold");
        }
    }

    @Test
    void getMessagesReportsABadQueryAsAnError() {
        // getMessages reports a bad query as one error message rather than throwing.
        List<ReportMessage> messages = List.copyOf(fx.runner.getMessages(new ReportContext(ReportFixture.report("select ename from emp order by ename"))));
        assertEquals(1, messages.size());
        assertTrue(messages.get(0).isError());
        assertEquals(get(SQL_QUERY_EXIST_ERR), messages.get(0).getMessage());
    }
}
