package oracle.javatools.report.resource;

/**
 * This class provides english translatable Strings. To add a different 
 * language version, add a new class called ReportBundle_xx where xx is the
 * locale code.
 */
public class ReportBundle_en extends ReportBundle {
}
