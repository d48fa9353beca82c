/*
 * Rows of report data; each ResultRow links back to this Result, and addRow copies values in order
 * into a new row before appending it.
 */
package oracle.javatools.report;

import java.util.ArrayList;
import java.util.Collection;

public class Result extends ArrayList<ResultRow> {

    public ResultRow newRow() {
        return new ResultRow(this);
    }
    
    public boolean addRow(Object... rowData) {
        ResultRow rr = newRow();
        
        for (int i = 0; i < rowData.length; i++) {
            rr.add(rowData[i]);
        }
        return add(rr);
    }
    
    public boolean addRow(Collection rowData) {
        ResultRow rr = newRow();
        
        for (Object data : rowData) {
            rr.add(data);
        }
        return add(rr);
    }
}
