package oracle.javatools.report.sql.runner;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

import oracle.javatools.db.sql.Comparison;
import oracle.javatools.db.sql.FromObject;
import oracle.javatools.db.sql.FromObjectUsage;
import oracle.javatools.db.sql.SQLFragment;
import oracle.javatools.report.sql.Restriction;
import oracle.javatools.util.ModelUtil;
import oracle.javatools.util.Pair;
import oracle.javatools.util.PairList;

/**
 * Evaluates a Comparison to a DataCell holding a Boolean, tied to the left operand's row.
 */
class ComparisonEvaluator extends Evaluator<Comparison> {

  public ComparisonEvaluator(Comparison c) {
    super(c);
  }

  private boolean isQuoted(String s) {
    char quote = '"';
    return s.length() > 1 && 
           s.charAt(0) == quote &&
           s.charAt(s.length()-1) == quote;
  }

  private boolean areStringsEqual(String s1, String s2) {
    boolean caseCompare = false;
    
    // strip off the quotes if they exist
    if (isQuoted(s1)) 
      s1 = s1.substring(1, s1.length()-1);
    if (isQuoted(s2)) 
      s2 = s2.substring(1, s2.length()-1);

    boolean retval;
    if (caseCompare) {
      retval = s1.equals(s2);
    } else {
      retval = s1.equalsIgnoreCase(s2);
    }
    return retval;
  }

  private boolean areEqual(DataCell c1, DataCell c2) {
    boolean retval = false;

    Object o1 = (c1==null) ? null : c1.getData();
    Object o2 = (c2==null) ? null : c2.getData();

    if (o1 instanceof String && o2 instanceof String) {
      retval = areStringsEqual((String)o1, (String)o2);
    } else if (o1 instanceof Number && o2 instanceof Number) {
      retval = ((Number)o1).longValue() == ((Number)o2).longValue();
    } else {
      retval = ModelUtil.areEqual((c1==null) ? DataCell.toString(null) : c1.getStringData().toUpperCase(),
                                  (c2==null) ? DataCell.toString(null) : c2.getStringData().toUpperCase());
    }
    return retval;
  }

  public DataCell evaluate(EvaluatorContext data) throws RunnerException {
    Comparison comparison = getFragment();
    int comparator = comparison.getComparator();
    //objects on the right and left - we'll need to keep them uninterpreted (i.e. we can't assume they are strings)
    DataCell leftev;
    DataCell rightev;
    Object right;
    //have to deal with Not within the comparison.
    //we'll iterate over positive tests, and just invert the result at the end if 
    //we're dealing with a NOT
    boolean notNot=true;
    // Each negated comparator is mapped to its positive partner and notNot cleared, so each test
    // is written once and inverted by comparing with notNot.
    switch(comparator){
  	case Comparison.NOT_EQUAL: comparator=Comparison.EQUAL;notNot=false;break;
  	case Comparison.NOT_LIKE: comparator=Comparison.LIKE;notNot=false;break;
  	case Comparison.IS_NOT_NULL: comparator=Comparison.IS_NULL;notNot=false;break;
  	case Comparison.NOT_EXISTS: comparator=Comparison.EXISTS;notNot=false;break;
  	}
    //need to note if we're dealing with an IS TRUE, because the right side
    //of the comparison will actually be the parent node of the unary side.
    SQLFragment leftFrag=comparison.getLeftExpression();
    // The left side is evaluated for every comparator, including those with no right operand.
    leftev = evaluate(leftFrag,data);
    boolean result;
  	if(comparator == Comparison.EXISTS) {
  	  //no boolean literal to compare against - we'll just have to use the
  	  //evaluator to get the truth value of the left argument
      Evaluator ev = getRunner().getFactory().getEvaluator(leftFrag);
      // The truth test is delegated to the left fragment's own evaluator; comparing with notNot
      // inverts it for the negated form.
      result = (ev.isTrue(leftev) == notNot);
    	
    }else if(comparator == Comparison.IS_NULL){
      //only true if the left cell is null;
      //there is no right arg.
      //if this was a negated null test, we have already converted it
      result = (notNot == ((""+leftev.getData()).equalsIgnoreCase("null")));
      
    } else {
      SQLFragment rightFrag =comparison.getRightExpression();
      rightev = evaluate(rightFrag,data);
      right=rightev.getData();
    	if(comparator==Comparison.LIKE){
   
    		// Both sides are upper-cased, so the match ignores case.
    		String l=leftev.getStringData().toUpperCase();
    		String r=rightev.getStringData().toUpperCase();
    		// % becomes .* and _ becomes .; every other character is quoted, so it matches only
    		// itself, and the whole string must match. Example: AB% becomes AB.* and matches ABC.
    		StringBuilder re = new StringBuilder();
    		for (char c : r.toCharArray()) {
    		  re.append(c == '%' ? ".*" : c == '_' ? "." : Pattern.quote(String.valueOf(c)));
    		}
    		result = notNot == Pattern.compile(re.toString(), Pattern.DOTALL).matcher(l).matches();
    		
    	}else{
        // The left cell's row compares the values, or DefaultComparator when it has no row.
        int compareResult = leftev.compareDataTo(right);
        switch(comparator) {
        // notNot is always true on these ordering cases, since negated codes are only mapped to EQUAL,
        // LIKE, IS_NULL or EXISTS.
        case Comparison.GREATER :
          result = (compareResult > 0);
          break;
        case Comparison.LESS :
          result = (compareResult < 0);
          break;
        case Comparison.GREATER_EQUAL :
          result = (compareResult >= 0);
          break;
        case Comparison.LESS_EQUAL:
          result = (compareResult <= 0);
          break;
        default:
          //in the default case, we don't really know what to do with it
          //assume that we're dealing with an equals we'll die
          //later if there's an issue.
          result = (notNot == (compareResult == 0));
        }
    	}
    }


    // The result keeps the left cell's row, so later formatting or comparison uses the same row.
    return new DataCell(result, leftev.getRow());
  }

  @Override
  public Restriction.Type getRestrictionType() {
    Restriction.Type retval = null;
    Comparison c = getFragment();
    // Only comparator EQUAL reports EQUALS; its negated form was never remapped here, so it reports
    // none.
    if (c.getComparator() == Comparison.EQUAL) {
      retval = Restriction.Type.EQUALS;
    }
    return retval;
  }

  /** A ComparisonEvaluator can have a restriction type of "equals"
   *  and a restriction value if this comparison is simply
   *  checking whether a column in one table is equal to 
   *  another object */
  @Override
  public Object getRestrictionValue(EvaluatorContext data, String tabName) throws RunnerException {
    Object retval = null;
    Comparison c = getFragment();
    if (c.getComparator() == Comparison.EQUAL) {
      SQLFragment left = c.getLeftExpression();
      Set<String> leftTabNames = new HashSet<String>();
      getTableNames(left, leftTabNames);
      boolean checkingLeft = leftTabNames.contains(tabName);

      SQLFragment right = c.getRightExpression();
      Set<String> rightTabNames = new HashSet<String>();
      getTableNames(right, rightTabNames);
      boolean checkingRight = rightTabNames.contains(tabName);

      // A value is given only when the table appears on exactly one side; if both or neither side
      // use it, the result stays null.
      if (checkingLeft && !checkingRight) {
        retval = evaluate(right, data);
      } else if (checkingRight && !checkingLeft) {
        retval = evaluate(left, data);
      }
    }
    
    // Sub-evaluations return DataCells, so the raw data is unwrapped.
    return (retval instanceof DataCell) ? ((DataCell)retval).getData() : retval;
  }

  @Override
  public void addMasterDetailPairs(PairList<String, String> pairs) throws RunnerException {
    SQLFragment left = getFragment().getLeftExpression();
    SQLFragment right = getFragment().getRightExpression();
    if (left != null && right != null) {
      // Checked both ways, since either side may hold the primary-key columns.
      checkMDPairs(left, right, pairs);
      checkMDPairs(right, left, pairs);
    }
  }
  
  private void checkMDPairs(SQLFragment master, SQLFragment detail, PairList<String, String> pairs) throws RunnerException {
    // see if the left-hand side represents a pk field in a table
    if (master instanceof FromObjectUsage) {
      FromObject leftFrom = ((FromObjectUsage)master).resolveFromObject();
      String leftName = leftFrom.getName();
      // Only the master table's own columns are tested against its primary key.
      Set<String> leftColNames = getColumnNames(master, leftName, null);
      if (FragmentUtils.hasPKCols(leftColNames, leftFrom)) {
        // if it does, add all the table names on the right-hand side into the pairs
        Set<String> rightTabNames = new HashSet<String>();
        getTableNames(detail, rightTabNames);
        for (String tabName : rightTabNames) {
          // Each pair is (detail table, master table).
          pairs.add(new Pair<String, String>(tabName, leftName));
        }
      }
    }
  }
}
