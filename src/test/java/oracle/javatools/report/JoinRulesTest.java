package oracle.javatools.report;

import static oracle.javatools.report.ReportFixture.row;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

/** Joins between EMP and DEPT: fetch order, outer joins and the join shorthands. */
class JoinRulesTest {
    private final ReportFixture fx = new ReportFixture();

    private Set<List<Object>> rows(String from) throws ReportException {
        return new HashSet<>(fx.rows("select ename, dname from " + from));
    }

    private static final Set<List<Object>> INNER = Set.of(row("KING", "ACCOUNTING"),
        row("CLARK", "ACCOUNTING"), row("JONES", "RESEARCH"), row("ALLEN", "SALES"));

    @Test
    void commaJoinFetchesTheMasterFirst() throws Exception {
        // Unsorted, EMP would be fetched first here; DEPTNO is DEPT's primary key, so DEPT is the master.
        assertEquals(INNER, rows("emp, dept where emp.deptno = dept.deptno"));
        assertEquals("DEPT", fx.fetches.get(0));
        assertTrue(fx.fetches.subList(1, fx.fetches.size()).stream().allMatch("EMP"::equals), fx.fetches.toString());
        // A condition relating EMP to itself does not make EMP its own master.
        fx.fetches.clear();
        assertEquals(INNER, rows("emp, dept where emp.deptno = dept.deptno and emp.empno <> emp.sal"));
        assertEquals("DEPT", fx.fetches.get(0));
        // D is fetched first here; with no row left in it the join is empty.
        assertEquals(List.of(), fx.rows("select e.ename from emp e, dept d where d.dname is null"));
    }

    @Test
    void outerJoinsAddUnmatchedRowsWithNulls() throws Exception {
        Set<List<Object>> right = new HashSet<>(INNER);
        right.add(row(null, "OPERATIONS"));
        assertEquals(right, rows("emp e right outer join dept d on e.deptno = d.deptno"));
        Set<List<Object>> full = new HashSet<>(right);
        full.add(row("ADAMS", null));
        assertEquals(full, rows("emp e full outer join dept d on e.deptno = d.deptno"));
    }

    @Test
    void usingNaturalAndCrossJoins() throws Exception {
        assertEquals(INNER, rows("emp join dept using (deptno)"));
        assertEquals(INNER, rows("emp natural join dept"));
        assertEquals(20, fx.rows("select ename, dname from emp cross join dept").size());
    }
}
