/*
 * Runs reports into CSV and HTML files under a temporary folder and compares their text. Values go
 * through a one-column table T, or through the fixture's emp table, so that quoting, escaping and
 * the header row can be checked. Two tests swap in a CSV writer whose stream throws on every byte,
 * then check that the writer still closes that stream. A runner whose column lookup throws shows
 * that the CSV loses only its header row.
 */
package oracle.javatools.report;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import oracle.javatools.report.sql.StructuredQueryRunner;
import oracle.javatools.report.writer.CSVOutputProperties;
import oracle.javatools.report.writer.CSVResultWriter;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Quoting and escaping in the CSV and HTML files, where their header row comes from, and the
 * release of a file whose writing fails.
 */
class WriterRulesTest {
    private final ReportFixture fx = new ReportFixture();
    /**
     * JUnit gives each test a fresh empty folder, so out.csv and out.html never carry over between
     * tests.
     */
    @TempDir
    Path dir;

    /** Writes both files for a one-column table T holding the values, in order. */
    private void writeValues(String... values) throws Exception {
        ReportFixture.Table t = fx.new Table("T", "ID", "ID", "V");
        for (int i = 0; i < values.length; i++) {
            // Row i has ID i and V equal to values[i], so the values come out in the order given.
            t.row(i, values[i]);
        }
        // Registering T lets "select v from t" find it.
        fx.runner.registerDataProvider(t);
        Report report = ReportFixture.report("select v from t");
        ReportFixture.addOutputs(report, dir.toFile());
        fx.manager.runReport(report);
    }

    private String read(String name) throws Exception {
        return Files.readString(new File(dir.toFile(), name).toPath());
    }

    /**
     * Set only by close() of the failing stream; JUnit makes a new test instance per test, so it
     * starts false each time.
     */
    private boolean csvStreamClosed;

    /** Replaces the CSV writer by one whose stream, like a full disk, refuses every byte. */
    private void writeCsvToFullDisk() {
        fx.manager.registerWriter(new CSVResultWriter() {
            protected OutputStream getOutputStream(CSVOutputProperties props) {
                return new OutputStream() {
                    public void write(int b) throws IOException {
                        // Every byte fails, so whichever write first reaches the stream throws.
                        throw new IOException("disk full");
                    }

                    public void close() {
                        csvStreamClosed = true;
                    }
                };
            }
        });
    }

    @Test
    void csvQuotesCommaQuoteNewlineAndEdgeSpaces() throws Exception {
        writeValues("a,b", "a\"b", "p\nq", " lead", "trail ", "plain");
        // "a,b" gains quotes for its comma, a"b becomes "a""b", the newline stays inside quotes,
        // leading and trailing spaces force quotes, and plain is written bare; the header is V.
        assertEquals("V\n\"a,b\"\n\"a\"\"b\"\n\"p\nq\"\n\" lead\"\n\"trail \"\nplain\n", read("out.csv"));
    }

    @Test
    void htmlEscapesMarkupAndBreaksLines() throws Exception {
        writeValues("<b>&\"'", "p\nq");
        String html = read("out.html");
        // The five characters < > & " ' become entities and a newline becomes <br/>.
        assertTrue(html.contains("<tr><td>&lt;b&gt;&amp;&quot;&#39;</td></tr>\n<tr><td>p<br/>q</td></tr>"), html);
    }

    @Test
    void headerRowComesFromTheReportColumns() throws Exception {
        Report report = ReportFixture.report("select ename, sal from emp where empno = 7839");
        report.setReportColumns(new ReportColumn("Name"), new ReportColumn("Pay <monthly>, gross"));
        ReportFixture.addOutputs(report, dir.toFile());
        fx.manager.runReport(report);
        // The comma forces quotes around the second heading, but its angle brackets stay as
        // written in CSV.
        assertEquals("Name,\"Pay <monthly>, gross\"\nKING,5000\n", read("out.csv"));
        assertTrue(read("out.html").contains("<tr><th>Name</th><th>Pay &lt;monthly&gt;, gross</th></tr>"));
    }

    @Test
    void failedColumnLookupLeavesOutTheCsvHeaderRow() throws Exception {
        StructuredQueryRunner runner = new StructuredQueryRunner() {
            public List<ReportColumn> getColumns(ReportContext rc) throws ReportException {
                throw new ReportException("no columns");
            }
        };
        runner.registerDataProvider(fx.emp);
        // Replaces the fixture's runner, so this report runs through the one whose getColumns
        // throws.
        fx.manager.registerQueryRunner(runner);
        Report report = ReportFixture.report("select ename from emp where empno = 7839");
        ReportFixture.addOutputs(report, dir.toFile());
        fx.manager.runReport(report);
        // Only the data row KING is written; the failed lookup drops the header row without
        // stopping the report.
        assertEquals("KING\n", read("out.csv"));
    }

    // Text longer than the writer's 8 KB buffer reaches the stream at once.
    @Test
    void streamIsClosedWhenTheHeaderRowFails() throws Exception {
        writeCsvToFullDisk();
        Report report = ReportFixture.report("select ename from emp where empno = 7839");
        // The 9000-character heading fails at the header row, before any data row is written.
        report.setReportColumns(new ReportColumn("N".repeat(9000)));
        ReportFixture.addOutputs(report, dir.toFile());
        fx.manager.runReport(report);
        // True only if the writer closed its stream after the failed write.
        assertTrue(csvStreamClosed);
    }

    @Test
    void streamIsClosedWhenARowFails() throws Exception {
        writeCsvToFullDisk();
        // The short header V stays in the buffer, so the failure comes from the 9000-character
        // row.
        writeValues("v".repeat(9000));
        assertTrue(csvStreamClosed);
    }
}
