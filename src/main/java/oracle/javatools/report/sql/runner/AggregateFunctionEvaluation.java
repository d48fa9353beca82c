package oracle.javatools.report.sql.runner;

import java.util.List;

import oracle.javatools.report.sql.DataProviderRow;

/**
 * A holder for data relating to an aggregate function evaluation.  
 * Remembers the ordinal of the column representing the aggregation.
 */
public class AggregateFunctionEvaluation extends DataCell {
    private String m_func;
    private int m_col;
    private boolean m_nested;
    
    /**
     * The column index stays 0 and the nested flag false until they are set.
     */
    public AggregateFunctionEvaluation(String func, Object data, DataProviderRow row) {
        super(data, row);
        m_func = func;
    }
    
    public AggregateFunctionEvaluation(String func, List<DataCell> evals) {
        // The list of inner evaluations becomes this cell's data, with no row, so string and
        // comparison work fall back to the DataCell defaults.
        this(func, evals, null);
        
        // Set after delegating, since the three-argument constructor leaves it false.
        m_nested = true;
    }
    
    /**
     * Returns the function name being evaluated.  Useful if nesting is used.
     * @return The function name for this evaluation
     */
    public String getFunction() {
        return m_func;
    }
    
    /**
     * Returns the ordinal of the column that contains this aggregation in the result of a query.
     * @return The ordinal of the column
     */
    public int getColumnIndex() {
        return m_col;
    }
    
    /**
     * Sets the column index for this aggregation.
     * @param col The column index
     */
    public void setColumnIndex(int col) {
        m_col = col;
    }
    
    /**
     * Indicates whether the data used for this aggregate function is itself an aggregate function data (so this is a nested function)
     * or if the data proper will actually be crunched.
     * @return True if this is a nested function, false otherwise
     */
    public boolean hasNestedAggregateFunction() {
        return m_nested;
    }
}
