/*
 * Signals that memory is critical while a report runs. checkMemory, called from
 * ReportContext.checkState, treats memory as a worry only when free heap falls below a megabyte
 * threshold, then probes by allocating a block of about that size and throws this exception if the
 * allocation fails.
 */
package oracle.javatools.report;

import oracle.javatools.report.resource.ReportBundle;

public class ReportMemoryException extends ReportException {
    private static final int MEG = 1048576;
    
    private static final int THRESHOLD = 30; // in megs
    
    static final String THRESHOLD_PROP = "ide.report.memoryThreshold";
    
    private static long lastChecked;
    
    public ReportMemoryException() {
        super(ReportBundle.get("REPORT_MEMORY_ERR"));
    }
    
    /**
     * The threshold in megabytes comes from the ide.report.memoryThreshold system property; a
     * missing or non-numeric value gives 30.
     */
    private static int getMemoryThreshold() {
        int retval = THRESHOLD;
        String propValue = System.getProperty(THRESHOLD_PROP);
        if (propValue != null) {
            try {
                retval = Integer.parseInt(propValue);
            } catch (NumberFormatException nfe) { // just drop through.
            }
        }
        return retval;
    }

    // throws a ReportMemoryException if memory is critical                                        
    static void checkMemory() throws ReportMemoryException {
        if (isMemoryAWorry()) {
            try {
                final int threshold = getMemoryThreshold();
                
                if (threshold > 0) {
                    // threshold/8 times MEG longs of 8 bytes each is roughly threshold megabytes:
                    // 30 gives 3 × 1048576 longs, or 24 MB. Thresholds 1 to 7 give 0 and very
                    // large ones overflow, so both fall back to Integer.MAX_VALUE.
                    int length = ((threshold / 8) * MEG);
                    
                    if (length <= 0) {
                        length = Integer.MAX_VALUE;
                    }
                    long[] arr = new long[length];
                }
            } catch (OutOfMemoryError oome) {
                throw new ReportMemoryException();
            }
        }
    }
    
    private static boolean isMemoryAWorry() {
        boolean retval = false;
        long time = System.currentTimeMillis();
        
        // Checks at most about once per 100 ms; calls in between report no worry.
        if (time > lastChecked + 100) {
            lastChecked = time;  

            int threshold = getMemoryThreshold();

            long freeMem = Runtime.getRuntime().freeMemory() / MEG;
            
            if (freeMem < threshold) {
                long totMem = Runtime.getRuntime().totalMemory() / MEG;
                long maxMem = Runtime.getRuntime().maxMemory() / MEG;
                // Free memory also counts the room the heap may still grow: with max 512, total
                // 256 and free 20 MB, realfree is 276 MB.
                long realfree = maxMem - (totMem - freeMem);
                
                if (realfree < getMemoryThreshold()) {
                    ReportLog.getLogger(ReportMemoryException.class).fine("Memory becoming critical \nFree: " + freeMem + "Mb " + 
                                        "Now: " + totMem + "Mb " + 
                                        "Max: " + maxMem + "Mb "
                                    );
                    retval = true;
                } 
            }
        } 
        return retval;
    }
}
