package oracle.javatools.report.resource;

import java.util.ListResourceBundle;

/**
 * This class provides japanese translatable Strings. 
 */
public class ExtBundle_ja extends ListResourceBundle {
    /**
     * Form: Japanese
     */
    public Object[][] getContents() {
      // ResourceBundle.getBundle makes the base ExtBundle this bundle's parent, so keys missing
      // here fall back to its texts.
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
     * Key strings must match those of ExtBundle, because lookup is by key.
     */
    static final Object[][] contents =
    {
        {EXTENSION_NAME, "レポート拡張機能"},
        {EXTENSION_OWNER, "Example Vendor"}
    };
}
