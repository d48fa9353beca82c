package oracle.javatools.report.sql.runner;

import java.util.List;

/**
 * Contains definitions for all functions that physically evaluate aggregate operations.
 */
class AggregateFunctionDefinitions {
    
    /**
     * Evaluates a count operation on the given data, returning how many items are non-null.
     * @param data A list of all data to operate on
     * @return The number of items in the list that are non-null
     */
    @FunctionSupport.CanEvaluteEmptyData
    static int count(List<DataCell> data) {
        // An empty list yields 0, and cells holding null are skipped rather than counted, so this
        // can run on empty data.
        int retval = 0;
        for (DataCell cell : data) {
            if (cell.getData() != null)
                retval++;
        }
        
        return retval;
    }
    
    /**
     * Finds the maximum value among a group of data using DataCell.compareDataTo.
     * @param data A list of all data to operate on
     * @return The most extreme value found
     */
    static Object max(List<DataCell> data) {
        // The first cell seeds the running extreme, so the list needs at least one element; an
        // empty list makes get(0) throw IndexOutOfBoundsException.
        DataCell extreme = data.get(0);
        for (int i = 1; i < data.size(); i++) {
            DataCell candidate = data.get(i);
            // Only a strictly greater candidate replaces the current one, so among equal values
            // the earliest cell wins.
            if (extreme.compareDataTo(candidate.getData()) < 0)
                extreme = candidate;
        }
        
        return extreme.getData();
    }
    
    /**
     * Finds the minimum value among a group of data using DataCell.compareDataTo.
     * @param data A list of all data to operate on
     * @return The most extreme value found
     */
    static Object min(List<DataCell> data) {
        // Same precondition and tie rule as max: at least one element, and the earliest of equal
        // values is kept.
        DataCell extreme = data.get(0);
        for (int i = 1; i < data.size(); i++) {
            DataCell candidate = data.get(i);
            if (extreme.compareDataTo(candidate.getData()) > 0)
                extreme = candidate;
        }
        
        return extreme.getData();
    }
    
    /**
     * Finds the sum of a group of data, assuming they are all numerical.
     * @param data A list of all data to operate on
     * @return The sum value found
     */
    static double sum(List<DataCell> data) throws RunnerException {
        double result = 0;
        for (DataCell cell : data) {
            try {
                // A null value also fails here, because its string form is the null text, which
                // Double.valueOf cannot parse.
                result += cell.getDoubleData();
            } catch (NumberFormatException nfe) {
                throw new RunnerException("SQL_QUERY_SUM_NUM");
            }
        }
        return result;
    }
    
    /**
     * Finds the average of a group of data, assuming they are all numerical.
     * @param data A list of all data to operate on
     * @return The average value found
     */
    static double avg(List<DataCell> data) throws RunnerException {
        double sum = sum(data);
        
        // Example: values 2, 4 and 9 give 15 / 3 = 5.0; empty data gives 0.0 / 0, which is NaN in
        // double arithmetic, not an exception.
        return sum / data.size();
    }
}
