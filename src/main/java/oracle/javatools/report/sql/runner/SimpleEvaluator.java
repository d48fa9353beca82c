package oracle.javatools.report.sql.runner;

import oracle.javatools.db.sql.SQLFragment;
import oracle.javatools.util.Holder;

/**
 * Evaluate a simple expression. Return quoted text or number as single
 * element in data list
 */
class SimpleEvaluator extends Evaluator
{
  
  private static final String ROWNUM_TEXT ="ROWNUM";
  
  private static final String NULL_TEXT = "NULL";
  
  /**
   * Callers detect ROWNUM by reference, as canEvaluateEmptyData does with !=.
   */
  static final Holder<String> ROWNUM = new Holder(ROWNUM_TEXT);

  public SimpleEvaluator(SQLFragment frag)
  {
    super(frag);
  }

  /**
   * Returns the processed value of the simple expression: the text of a
   * quoted literal, null for NULL, the ROWNUM marker, or the parsed number.
   * @return the value of the expression
   * @throws RunnerException if the text is none of these
   */
  private Object getValue() throws RunnerException
  {
    String text = getFragment().getSQLText();
    Object value;
    // Text in single quotes yields the inner text, so 'abc' gives abc.
    if (text.startsWith("'") && text.endsWith("'"))
      value = text.substring( 1, text.length() - 1 );
    else if (text.equalsIgnoreCase( NULL_TEXT ) )
      value = null;
    else if (text.equalsIgnoreCase( ROWNUM_TEXT ) )
      value = ROWNUM;
    else
    {
      try
      {
        // Whole numbers are tried first, so 42 becomes a Long and 4.2 falls through to a Double.
        // Any other text is rejected.
        value = Long.parseLong(text);
      }
      catch (NumberFormatException nfe1)
      {
        try
        {
          value = Double.parseDouble(text);
        }
        catch (NumberFormatException nfe2)
        {
          throw new  RunnerException( "Invalid identifier: " + text);
        }
      }
    }
    return value;
  }
  
  /** {@inheritDoc} */
  public DataCell evaluate( EvaluatorContext data ) throws RunnerException
  {
    return new DataCell( getValue(), null );
  }

  /** {@inheritDoc} */
  public boolean canEvaluateEmptyData() throws RunnerException
  {
    // Only ROWNUM needs row data; every other literal has a fixed value. Invalid text throws here
    // as well.
    return getValue() != ROWNUM;
  }
}
