/*
 * Runs each job of the library through the fixture as a caller would: filtered selects, joins,
 * expressions with a caller-registered function, grouping, subqueries, column and message lookup,
 * CSV and HTML files, listener events, settings kept in the report's property structure, and
 * bundles per locale. Most tests compare rows from fx.rows; the file tests write into a temporary
 * folder.
 */
package oracle.javatools.report;

import static oracle.javatools.report.ReportFixture.row;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.javatools.data.HashStructure;
import oracle.javatools.report.resource.ReportBundle;
import oracle.javatools.report.sql.DataProviderRow;
import oracle.javatools.report.sql.QueryColumns;
import oracle.javatools.report.sql.StructuredQuery;
import oracle.javatools.report.sql.runner.DataCell;
import oracle.javatools.report.sql.runner.FunctionSupport;
import oracle.javatools.report.writer.CSVOutputProperties;
import oracle.javatools.report.writer.HTMLOutputProperties;
import oracle.javatools.report.writer.OutputProperties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * One test for each job the library offers, run through its public calls as a caller runs them.
 */
public class JobsTest {
    private final ReportFixture fx = new ReportFixture();

    /**
     * JUnit supplies a fresh temporary folder for each test.
     */
    @TempDir
    File dir;

    @Test
    void j1SelectWhereReachesProvider() throws Exception {
        // KING earns 5000 but is a PRESIDENT, so only the two managers above 2000 remain.
        assertEquals(List.of(row("CLARK", 2450), row("JONES", 2975)),
            fx.rows("select ename, sal from emp where sal >= 2000 and job like 'MAN%'"));
        // The provider saw one restriction for each column, so the AND was split and each part was
        // handed to EMP's getData.
        assertEquals(1, fx.emp.lastRestrictions.getSimpleRestrictions("SAL").size());
        assertEquals(1, fx.emp.lastRestrictions.getSimpleRestrictions("JOB").size());
    }

    @Test
    void j2OuterJoinAddsUnmatchedRows() throws Exception {
        // ADAMS has no DEPTNO, so the left outer join keeps him with a null DNAME; OPERATIONS,
        // which no employee joins, does not appear.
        assertEquals(List.of(row("KING", "ACCOUNTING"), row("CLARK", "ACCOUNTING"), row("JONES", "RESEARCH"),
                             row("ALLEN", "SALES"), row("ADAMS", null)),
            fx.rows("select e.ename, d.dname from emp e left outer join dept d on e.deptno = d.deptno"));
    }

    /**
     * Once registered, this is called by name from SQL; it takes the argument cells and returns
     * the first one's text twice, so KING gives KINGKING.
     */
    public static Object twice(List<DataCell> args) {
        return args.get(0).getStringData() + args.get(0).getStringData();
    }

    @Test
    void j3ExpressionsAndCallersFunction() throws Exception {
        // For ALLEN, the null job becomes 'none'; 1600 * 2 + 1 = 3201 comes back as a Long; DEPTNO
        // 30 is not 10, so DECODE gives 'B'; and ROWNUM of the only row is 1.
        assertEquals(List.of(row("ALLEN-none", 3201L, "B", 1)),
            fx.rows("select upper(ename) || '-' || nvl(job, 'none'), sal * 2 + 1, decode(deptno, 10, 'A', 'B'), rownum"
                    + " from emp where empno = 7499"));
        // FunctionSupport is one shared instance, so the registration is removed in the finally
        // block; otherwise later queries, here and in other tests, would still find the function.
        FunctionSupport.getInstance().registerFunction("twice", JobsTest.class.getMethod("twice", List.class));
        try {
            assertEquals(List.of(row("KINGKING")), fx.rows("select twice(ename) from emp where empno = 7839"));
        } finally {
            FunctionSupport.getInstance().unregisterFunction("twice");
        }
        // After unregistering, the same query ends with the unknown-function error.
        assertEquals(ReportBundle.format("SQL_QUERY_UNKNOWN_FUNC", "twice"),
            fx.error("select twice(ename) from emp where empno = 7839"));
    }

    @Test
    void j4GroupByAggregates() throws Exception {
        // Groups come out with the null DEPTNO first, then 10, 20 and 30. Group 10 holds KING and
        // CLARK, so its sum is 5000 + 2450 = 7450.0, and MAX over the names picks KING.
        assertEquals(List.of(row(null, 1, 1100.0, "ADAMS"), row(10, 2, 7450.0, "KING"), row(20, 1, 2975.0, "JONES"),
                             row(30, 1, 1600.0, "ALLEN")),
            fx.rows("select deptno, count(*), sum(sal), max(ename) from emp group by deptno"));
    }

    @Test
    void j5InSubquery() throws Exception {
        // The subquery yields DEPTNO 10, the only department in NEW YORK.
        assertEquals(List.of(row("KING"), row("CLARK")),
            fx.rows("select ename from emp where deptno in (select deptno from dept where loc = 'NEW YORK')"));
    }

    @Test
    void j6ColumnsAndMessages() throws Exception {
        // Columns and messages are read from the runner without running the report.
        ReportContext rc = new ReportContext(ReportFixture.report("select e.ename, d.dname as name from emp e, dept d"));
        List<String> names = new ArrayList<String>();
        for (ReportColumn col : fx.runner.getColumns(rc)) {
            names.add(col.getName());
        }
        // A plain column keeps the upper-case name the provider gives, while an alias keeps its
        // case as written.
        assertEquals(List.of("ENAME", "name"), names);
        Collection<ReportMessage> messages = fx.runner.getMessages(rc);
        assertEquals(1, messages.size());
        ReportMessage message = messages.iterator().next();
        assertFalse(message.isError());
        // The message names both aliases in no fixed order, so either order is accepted.
        assertTrue(List.of(ReportBundle.format("SQL_QUERY_RESTRICT_WARNING", "d, e"),
                           ReportBundle.format("SQL_QUERY_RESTRICT_WARNING", "e, d")).contains(message.getMessage()));
    }

    @Test
    void j7CsvFile() throws Exception {
        Report report = ReportFixture.report("select ename, job from emp where deptno = 10");
        ReportFixture.addOutputs(report, dir);
        fx.manager.runReport(report);
        // The header line comes first, then the two department-10 rows in table order, each line
        // ending with a newline.
        assertEquals("ENAME,JOB\nKING,PRESIDENT\nCLARK,MANAGER\n", Files.readString(new File(dir, "out.csv").toPath()));
    }

    @Test
    void j8HtmlFile() throws Exception {
        String sql = "select ename from emp where empno = 7839";
        Report report = ReportFixture.report(sql);
        ReportFixture.addOutputs(report, dir);
        // Fetching the HTML properties again after addOutputs still changes the output, as the
        // title and stylesheet in the written file show.
        HTMLOutputProperties html = HTMLOutputProperties.getProperties(report);
        html.setTitle("Staff");
        html.setStylesheet("style.css");
        // In the boilerplate, <query/> becomes the SQL text, <report/> the table and <rows/> the
        // row count.
        html.setHTMLBoilerplate("<h1><query/></h1><report/><p><rows/> rows</p>");
        fx.manager.runReport(report);
        assertEquals("<html>\n<head><title>Staff</title><link rel=\"stylesheet\" type=\"text/css\" href=\"style.css\" />"
                     + "</head>\n<body>\n<h1>" + sql + "</h1><table>\n<tr><th>ENAME</th></tr>\n<tr><td>KING</td></tr>\n"
                     + "</table>\n<p>1 rows</p></body></html>",
            Files.readString(new File(dir, "out.html").toPath()));
    }

    @Test
    void j9ListenerSeesLifecycle() throws Exception {
        List<String> seen = new ArrayList<String>();
        ReportContext rc = new ReportContext(ReportFixture.report("select ename from emp"));
        rc.addListener(new ReportListener() {
            public void reportStateChanged(ReportContext c) {
                // Reading the state can throw, so a failure is recorded by its message instead.
                try {
                    seen.add(String.valueOf(c.getState()));
                } catch (ReportException re) {
                    seen.add(re.getMessage());
                }
            }

            public void reportProgress(ReportContext c, String text, Integer pct) {
                seen.add(text + " " + pct);
            }
        });
        fx.manager.runReport(rc);
        // Progress goes 0, 5, 90 between the RUNNING and FINISHED states, with no 100% step.
        assertEquals(List.of("RUNNING", "Running report MyReport 0", "Querying data for report MyReport 5",
                             "Formatting data for report MyReport 90", "FINISHED"), seen);
        assertEquals(ReportContext.State.FINISHED, rc.getState());
    }

    @Test
    void j10SettingsInHashStructure() throws Exception {
        Report report = ReportFixture.report("select * from emp");
        report.setName("Staff");
        report.setReportColumns(new ReportColumn("Name"), new ReportColumn("Job"));
        ReportRoot.DirectoryRoot root = new ReportRoot.DirectoryRoot();
        File file = new File(dir, "data.txt");
        Files.writeString(file.toPath(), "x");
        // The root is given the URL of a file inside the folder, not of the folder itself.
        root.setDirectory(file.toURI().toURL());
        ReportFixture.addOutputs(report, dir);

        // A report rebuilt from the property structure alone keeps the name, query type and text,
        // columns, and both outputs in the order added, so all of them are stored there.
        Report copy = new Report(report.getProperties());
        assertEquals("Staff", copy.getName());
        assertEquals(StructuredQuery.QUERY_TYPE, copy.getQueryType());
        assertEquals("select * from emp", StructuredQuery.getQuery(copy).getQueryText());
        assertEquals("Job", copy.getReportColumns().get(1).getName());
        List<String> outputs = new ArrayList<String>();
        for (OutputProperties props : copy.getOutputProperties()) {
            outputs.add(props.getType() + " " + ((oracle.javatools.report.writer.FileOutputProperties) props).getOutputURL());
        }
        assertEquals(List.of("CSV " + new File(dir, "out.csv").toURI().toURL(), "HTML " + new File(dir, "out.html").toURI().toURL()),
            outputs);

        // a provider whose columns depend on the report's roots sees a root added to the report
        ReportFixture.Table rooted = fx.new Table("ROOTED", "ID", "ID") {
            // Gives one column while the report has no roots, and two once any root is added.
            public Collection<String> getColumnNames(ReportContext context) {
                return context.getReport().getReportRoots().isEmpty() ? List.of("ID") : List.of("ID", "DIR");
            }
        };
        fx.runner.registerDataProvider(rooted);
        ReportContext rc = new ReportContext(ReportFixture.report("select * from rooted"));
        // Asking again on the same context after a root is added gives the new count, so the
        // columns come from the provider at each call.
        assertEquals(1, fx.runner.getColumns(rc).size());
        rc.getReport().addReportRoot(root);
        assertEquals(2, fx.runner.getColumns(rc).size());
        // The root reports the folder holding data.txt rather than the file.
        assertEquals(dir.toURI().toURL(), ((ReportRoot.DirectoryRoot) rc.getReport().getReportRoots().get(0)).getDirectory());
    }

    @Test
    void j11BundlesPerLocale() {
        String base = "oracle.javatools.report.resource.";
        // Each lookup goes through ResourceBundle.getBundle, which picks the bundle class whose
        // suffix matches the locale.
        assertEquals("Report was cancelled.",
            ResourceBundle.getBundle(base + "ReportBundle", Locale.ENGLISH).getString("REPORT_CANCEL_ERR"));
        assertEquals("Der Bericht wurde abgebrochen.",
            ResourceBundle.getBundle(base + "ReportBundle", Locale.GERMAN).getString("REPORT_CANCEL_ERR"));
        assertEquals("Report Extension", ResourceBundle.getBundle(base + "ExtBundle", Locale.ENGLISH).getString("EXTENSION_NAME"));
        assertEquals("レポート拡張機能", ResourceBundle.getBundle(base + "ExtBundle", Locale.JAPANESE).getString("EXTENSION_NAME"));
    }
}
