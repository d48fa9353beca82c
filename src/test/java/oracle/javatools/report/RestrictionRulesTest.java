/*
 * Runs queries through the fixture, then reads the restrictions a table's data provider last
 * received for one column. An equality against a literal arrives as an EQUALS restriction carrying
 * the literal, a not-equal comparison arrives with null type and value, and a join between two
 * tables adds no simple restriction to either side.
 */
package oracle.javatools.report;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import oracle.javatools.report.sql.Restriction;
import org.junit.jupiter.api.Test;

/** What the data providers are told about the WHERE clause. */
class RestrictionRulesTest {
    private final ReportFixture fx = new ReportFixture();

    private List<Restriction> simple(ReportFixture.Table t, String col) throws ReportException {
        // List.copyOf turns the restrictions into an unmodifiable list that assertEquals can
        // compare with List.of.
        return List.copyOf(t.lastRestrictions.getSimpleRestrictions(col));
    }

    @Test
    void onlyEqualityReachesTheProviderAsAnEqualsValue() throws Exception {
        fx.rows("select ename from emp where ename = 'KING'");
        List<Restriction> rs = simple(fx.emp, "ENAME");
        assertEquals(1, rs.size());
        assertEquals(Restriction.Type.EQUALS, rs.get(0).getRestrictionType());
        assertEquals("KING", rs.get(0).getRestrictionValue());

        fx.rows("select ename from emp where ename <> 'KING'");
        rs = simple(fx.emp, "ENAME");
        assertEquals(1, rs.size());
        // The provider still gets an entry for the column, but with no type or value it cannot
        // filter on it.
        assertNull(rs.get(0).getRestrictionType());
        assertNull(rs.get(0).getRestrictionValue());
    }

    @Test
    void joinConditionIsNotASimpleRestrictionOfTheMaster() throws Exception {
        fx.rows("select ename, dname from emp e, dept d where e.deptno = d.deptno");
        // An empty list means DEPTNO of dept received no simple restriction from the join.
        assertEquals(List.of(), simple(fx.dept, "DEPTNO"));
    }
}
