/*
 * Base for persisted roots of what a report covers, each backed by a HashStructure; Report
 * rebuilds them by class name through a public one-argument HashStructure constructor, so
 * subclasses need one too.
 */
package oracle.javatools.report;

import java.net.URL;

import oracle.ide.net.URLFileSystem;
import oracle.javatools.data.HashStructure;
import oracle.javatools.data.HashStructureAdapter;

/**
 * Indicates a root to the system we're reporting on. NOTE: implementors <b>should</b> use JavaBean
 * conventions.
 *
 */
public abstract class ReportRoot extends HashStructureAdapter {
    public ReportRoot(HashStructure hash) {
        super(hash);
    }
    
    protected HashStructure getHashStructure() {
        return super.getHashStructure();
    }
    
    public static class DirectoryRoot extends ReportRoot {
        private static final String DIR = "Directory";
        
        public DirectoryRoot() {
            this(HashStructure.newInstance());
        }
        
        public DirectoryRoot(HashStructure hash) {
            super(hash);
        }
        
        /**
         * A URL that is not a directory is replaced by its parent, so a file URL stores its
         * containing directory.
         */
        public void setDirectory(URL url) {
            if (!URLFileSystem.isDirectory(url)) {
                url = URLFileSystem.getParent(url);
            }
            _hash.putURL(DIR, url);
        }
        
        public URL getDirectory() {
            return _hash.getURL(DIR);
        }
        
    }
}
