package oracle.javatools.report.sql.runner;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds data in rows (i.e. a structure akin to a TableModel).  
 * This class primarily translates or operates on data by column.
 */
class DataGrid extends ArrayList<List<DataCell>> {
    
	/**
	 * When set, add skips a row equal to one already held; List.equals compares each DataCell, so
	 * the data of every cell must match.
	 */
	private boolean m_unique;


    public DataGrid() {
    	this(false);
    }
    
    public DataGrid(boolean enforceUniqueRows) {
    	m_unique=enforceUniqueRows;
    }
    
    /**
     * Returns the list of DataCells in the given column of the grid.
     * @param i The column number to retrieve
     * @return The DataCells in the specified column
     */
    public List<DataCell> getColumn(int i) {
        // Every row must have a column i, or get throws IndexOutOfBoundsException.
        List<DataCell> retval = new ArrayList<DataCell>(size());
        for (List<DataCell> row : this)
            retval.add(row.get(i));
        
        return retval;
    }
    
    @Override
    public void add(int index, List<DataCell> element) {
    	if(element==null){
    		//we're adding garbage
    		return;
    	}else{
    		checkSize(element);
    		if(m_unique){
    			// contains is a linear scan, so each add to a unique grid costs time proportional
    			// to its row count.
    			if(contains(element)){
    				return;
    			}
    		}
    		super.add(index, element);
    	}
    }
    
    /** Adds a row to the grid.  Null rows, and rows already present
     *  when unique rows are enforced, are ignored.  If this row is
     *  sized differently than the existing rows, an
     *  IllegalArgumentException will be thrown */
    @Override
    public boolean add(List<DataCell> e) {
    	// False when the row is null or a duplicate in a unique grid; the grid is then unchanged.
    	boolean retval=false;
    	if(e==null){
    		//we're adding garbage
    		
    		return retval;
    	}else{
    		checkSize(e);
    		if(m_unique){
    			if(contains(e)){
    				return retval;
    			}
    			retval=super.add(e);
    			return retval;
    		}
    		retval=super.add(e);	
    	}
        return retval;
    }
    public List<DataCell> set(int index, List<DataCell> element) {
    	List<DataCell> retval=null;
    	// A null row leaves the existing row in place and returns null.
    	if(element==null){
    		//we're adding garbage
    		return retval;
    	}else{
    		checkSize(element);
    		retval=super.set(index, element);
    	}
    	return retval;
    }

    
    
    /** Gets the size of each row in this grid, or 0 if the
     *  grid has no rows. */
    public int rowSize() {
        return (size() > 0) ? get(0).size() : 0;
    }
    
    /**
     * Ensures that the sizing expectations of this grid are met by the additional data e, 
     * throwing an Exception if not.
     * @param e The data to check sizing of against current data sizing
     */
    private void checkSize(List<DataCell> e) {
        // The first row fixes the width; an empty grid accepts any width.
        if (size() > 0) {
            int existing = get(0).size();
            if (e.size() != existing) {
                throw new IllegalArgumentException("Existing data has " + 
                    existing + 
                    " columns, new data has " + 
                    e.size());
            }
        }
    }
}
