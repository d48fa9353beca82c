/*
 * One row of values, holding a link to the Result it was created for.
 */
package oracle.javatools.report;

import java.util.ArrayList;

public class ResultRow extends ArrayList<Object> {
    private Result m_result;
    
    public ResultRow(Result result) {
        m_result = result;
    }
    
    public Result getResult() {
        return m_result;
    }
}
