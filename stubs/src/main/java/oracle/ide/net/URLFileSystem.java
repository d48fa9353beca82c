/* Stand-in for the outside class oracle.ide.net.URLFileSystem, written for this project: file
   operations addressed by URL. Only file: URLs reach the local file system. */
package oracle.ide.net;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * File operations addressed by URL.
 */
public final class URLFileSystem {
    private URLFileSystem() {
    }

    /**
     * Tells whether a URL names a directory. A file: URL is checked on disk; any other URL is a
     * directory when its path ends with '/'.
     * @param url the URL
     * @return true when url names a directory
     */
    public static boolean isDirectory(URL url) {
        if (!"file".equals(url.getProtocol())) {
            return url.getPath().endsWith("/");
        }
        try {
            return new File(url.toURI()).isDirectory();
        } catch (URISyntaxException | IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * Returns the folder holding a URL, as a URL ending in '/'.
     * @param url the URL
     * @return the parent folder, or null when url has none
     */
    public static URL getParent(URL url) {
        String path = url.getPath();
        int end = path.endsWith("/") ? path.length() - 1 : path.length();
        int slash = end > 0 ? path.lastIndexOf('/', end - 1) : -1;
        if (slash < 0) {
            return null;
        }
        try {
            return new URL(url, path.substring(0, slash + 1));
        } catch (MalformedURLException e) {
            return null;
        }
    }

    /**
     * Opens a stream that writes the file at a file: URL, creating or truncating the file. The
     * folder holding it must exist.
     * @param url the file: URL
     * @return a new output stream
     * @throws IOException when url is not a file: URL or the file cannot be opened
     */
    public static OutputStream openOutputStream(URL url) throws IOException {
        if (!"file".equals(url.getProtocol())) {
            throw new IOException("Cannot write to a non-file URL: " + url);
        }
        try {
            return Files.newOutputStream(Paths.get(url.toURI()));
        } catch (URISyntaxException | IllegalArgumentException e) {
            throw new IOException("Cannot write to " + url, e);
        }
    }
}
