/*
 * Checks WHERE evaluation by selecting ENAME from the fixture's EMP table and comparing the names,
 * which come back in table order: KING, CLARK, JONES, ALLEN, ADAMS. The tests cover comparisons,
 * LIKE, NULL tests, BETWEEN, IN, grouping with parentheses, and when AND and OR stop evaluating.
 */
package oracle.javatools.report;

import static oracle.javatools.report.resource.ReportBundle.SQL_QUERY_UNKNOWN_FUNC;
import static oracle.javatools.report.resource.ReportBundle.format;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/** WHERE conditions: comparison codes, LIKE, NULL tests, BETWEEN, IN and AND/OR evaluation. */
class ConditionRulesTest {
    private final ReportFixture fx = new ReportFixture();

    /**
     * Keeps only the first column of each row, so the list holds ENAME values in result order.
     */
    private List<Object> names(String where) throws ReportException {
        return fx.rows("select ename from emp where " + where).stream()
            .map(r -> r.get(0)).collect(Collectors.toList());
    }

    @Test
    void comparisonsKeepOrDropTheBoundaryRow() throws Exception {
        // 2450 is CLARK's salary, so each operator shows whether it keeps or drops that boundary
        // row.
        assertEquals(List.of("CLARK"), names("sal = 2450"));
        List<String> others = List.of("KING", "JONES", "ALLEN", "ADAMS");
        assertEquals(others, names("sal <> 2450"));
        assertEquals(others, names("sal != 2450"));
        assertEquals(others, names("not (sal = 2450)"));
        assertEquals(List.of("ALLEN", "ADAMS"), names("sal < 2450"));
        assertEquals(List.of("KING", "JONES"), names("sal > 2450"));
        assertEquals(List.of("CLARK", "ALLEN", "ADAMS"), names("sal <= 2450"));
        assertEquals(List.of("KING", "CLARK", "JONES"), names("sal >= 2450"));
    }

    @Test
    void likeAndNullTests() throws Exception {
        // '%ER%' matches MANAGER and CLERK but not PRESIDENT, and ALLEN's null job never matches.
        assertEquals(List.of("CLARK", "JONES", "ADAMS"), names("job like '%ER%'"));
        assertEquals(List.of("KING", "JONES"), names("ename not like '%A%'"));
        assertEquals(List.of("KING"), names("ename like 'K_NG'"));
        // The dot matches only itself, not any character.
        assertEquals(List.of(), names("job like 'MAN.GER'"));
        assertEquals(List.of("ALLEN"), names("job is null"));
        assertEquals(List.of("ADAMS"), names("deptno is null"));
        assertEquals(List.of("KING", "CLARK", "JONES", "ADAMS"), names("job is not null"));
    }

    @Test
    void betweenKeepsBothBoundsAndInListMatchesAnyElement() throws Exception {
        // Both bounds are kept: ADAMS earns 1100 and JONES 2975.
        assertEquals(List.of("CLARK", "JONES", "ALLEN", "ADAMS"), names("sal between 1100 and 2975"));
        assertEquals(List.of("KING"), names("sal not between 1100 and 2975"));
        assertEquals(List.of("KING", "ADAMS"), names("sal in (5000, 1100)"));
        assertEquals(List.of("CLARK", "JONES", "ALLEN"), names("sal not in (5000, 1100)"));
    }

    @Test
    void parenthesesGroupAndOr() throws Exception {
        // KING passes the left side, and ADAMS, a CLERK with no DEPTNO, passes the right; moving
        // the parentheses drops KING, whose DEPTNO is 10.
        assertEquals(List.of("KING", "ADAMS"), names("sal >= 3000 or (job = 'CLERK' and deptno is null)"));
        assertEquals(List.of("ADAMS"), names("(sal >= 3000 or job = 'CLERK') and deptno is null"));
    }

    @Test
    void andOrStopOnceTheOutcomeIsKnown() throws Exception {
        // The unknown function is reported only when evaluation reaches it, so a run that ends
        // without error shows that side was skipped.
        String unknown = format(SQL_QUERY_UNKNOWN_FUNC, "nosuchfunc");
        assertEquals(5, names("1 = 1 or nosuchfunc(ename) = 1").size());
        assertEquals(unknown, fx.error("select ename from emp where 1 = 2 or nosuchfunc(ename) = 1"));
        // A top-level AND is split into separate restrictions, so the AND is nested in an OR here.
        assertEquals(List.of("KING"), names("ename = 'KING' or (1 = 2 and nosuchfunc(ename) = 1)"));
        // KING's row stops at the OR, but for the other rows 1 = 1 lets the AND go on to the
        // unknown function.
        assertEquals(unknown, fx.error("select ename from emp where ename = 'KING' or (1 = 1 and nosuchfunc(ename) = 1)"));
    }
}
