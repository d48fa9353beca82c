package oracle.javatools.report.resource;

import java.util.ListResourceBundle;

/**
 * This class provides english translatable Strings. To add a different 
 * language version, add a new class called ExtBundle_xx where xx is the
 * locale code.
 */
public class ExtBundle extends ListResourceBundle {
    
   /**
    * Form: English
    */
    public Object[][] getContents() {
      // ListResourceBundle builds its key lookup from this array the first time a key is
      // requested.
      return contents;
    }
    
    /**
     * Constant for a key
     */
    public static final String EXTENSION_NAME = "EXTENSION_NAME";
    /**
     * Constant for a key
     */
    public static final String EXTENSION_OWNER = "EXTENSION_OWNER";
    
    /**
     * Each row is {key, String}. The locale bundles must use these same keys. Keys a locale
     * bundle lacks fall back to these English texts.
     */
    static final Object[][] contents =
    {
        {EXTENSION_NAME, "Report Extension"},
        {EXTENSION_OWNER, "Example Vendor"}
    };
}
