/*
 * Stand-in for the outside class oracle.javatools.db.sql.SQLQueryBuilder, written for this
 * project. Parsing is handed to the served JSqlParser; its tree is turned into this package's
 * query model, with table and column names resolved against the dictionary provider.
 */
package oracle.javatools.db.sql;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.jsqlparser.JSQLParserException;
import net.sf.jsqlparser.expression.AnyComparisonExpression;
import net.sf.jsqlparser.expression.AnyType;
import net.sf.jsqlparser.expression.BinaryExpression;
import net.sf.jsqlparser.expression.DoubleValue;
import net.sf.jsqlparser.expression.Expression;
import net.sf.jsqlparser.expression.LongValue;
import net.sf.jsqlparser.expression.NotExpression;
import net.sf.jsqlparser.expression.NullValue;
import net.sf.jsqlparser.expression.SignedExpression;
import net.sf.jsqlparser.expression.StringValue;
import net.sf.jsqlparser.expression.operators.arithmetic.Addition;
import net.sf.jsqlparser.expression.operators.arithmetic.Concat;
import net.sf.jsqlparser.expression.operators.arithmetic.Division;
import net.sf.jsqlparser.expression.operators.arithmetic.Multiplication;
import net.sf.jsqlparser.expression.operators.arithmetic.Subtraction;
import net.sf.jsqlparser.expression.operators.conditional.AndExpression;
import net.sf.jsqlparser.expression.operators.conditional.OrExpression;
import net.sf.jsqlparser.expression.operators.relational.Between;
import net.sf.jsqlparser.expression.operators.relational.EqualsTo;
import net.sf.jsqlparser.expression.operators.relational.ExistsExpression;
import net.sf.jsqlparser.expression.operators.relational.GreaterThan;
import net.sf.jsqlparser.expression.operators.relational.GreaterThanEquals;
import net.sf.jsqlparser.expression.operators.relational.InExpression;
import net.sf.jsqlparser.expression.operators.relational.IsNullExpression;
import net.sf.jsqlparser.expression.operators.relational.LikeExpression;
import net.sf.jsqlparser.expression.operators.relational.MinorThan;
import net.sf.jsqlparser.expression.operators.relational.MinorThanEquals;
import net.sf.jsqlparser.expression.operators.relational.NotEqualsTo;
import net.sf.jsqlparser.expression.operators.relational.ParenthesedExpressionList;
import net.sf.jsqlparser.parser.CCJSqlParserUtil;
import net.sf.jsqlparser.schema.Column;
import net.sf.jsqlparser.schema.Table;
import net.sf.jsqlparser.statement.Statement;
import net.sf.jsqlparser.statement.select.AllColumns;
import net.sf.jsqlparser.statement.select.AllTableColumns;
import net.sf.jsqlparser.statement.select.FromItem;
import net.sf.jsqlparser.statement.select.Join;
import net.sf.jsqlparser.statement.select.ParenthesedSelect;
import net.sf.jsqlparser.statement.select.PlainSelect;
import net.sf.jsqlparser.statement.select.Select;
import net.sf.jsqlparser.statement.select.SelectItem;

import oracle.javatools.db.DBException;
import oracle.javatools.db.DBObjectProvider;
import oracle.javatools.db.Relation;
import oracle.javatools.db.SchemaObject;

/**
 * Builds a query model from SQL text.
 */
public class SQLQueryBuilder {
    /**
     * Comparator codes of the binary comparison classes.
     */
    private static final Map<Class<?>, Integer> COMPARATORS = new HashMap<Class<?>, Integer>();
    /**
     * Each negatable comparator or set operator code with its negation, both ways.
     */
    private static final Map<Integer, Integer> NEGATIONS = new HashMap<Integer, Integer>();
    static {
        COMPARATORS.put(GreaterThan.class, Comparison.GREATER);
        COMPARATORS.put(MinorThan.class, Comparison.LESS);
        COMPARATORS.put(GreaterThanEquals.class, Comparison.GREATER_EQUAL);
        COMPARATORS.put(MinorThanEquals.class, Comparison.LESS_EQUAL);
        COMPARATORS.put(EqualsTo.class, Comparison.EQUAL);
        COMPARATORS.put(NotEqualsTo.class, Comparison.NOT_EQUAL);
        int[][] pairs = {
            {Comparison.EQUAL, Comparison.NOT_EQUAL}, {Comparison.GREATER, Comparison.LESS_EQUAL},
            {Comparison.LESS, Comparison.GREATER_EQUAL}, {Comparison.LIKE, Comparison.NOT_LIKE},
            {Comparison.IS_NULL, Comparison.IS_NOT_NULL}, {Comparison.EXISTS, Comparison.NOT_EXISTS},
            {SetOperation.BETWEEN, SetOperation.NOT_BETWEEN}, {SetOperation.IN, SetOperation.NOT_IN}};
        for (int[] pair : pairs) {
            NEGATIONS.put(pair[0], pair[1]);
            NEGATIONS.put(pair[1], pair[0]);
        }
    }

    /**
     * Thrown inside the builder for syntax the model has no place for; the query is then not
     * declarative.
     */
    private static class UnsupportedSyntax extends RuntimeException {
        UnsupportedSyntax(Object what) {
            super(String.valueOf(what));
        }
    }

    /**
     * The FROM entries (tables and subqueries) one query level can see, inside the levels
     * around it.
     */
    private static class Scope {
        private final Scope m_parent;
        private final List<FromObject> m_froms = new ArrayList<FromObject>();

        Scope(Scope parent) {
            m_parent = parent;
        }
    }

    private final DBObjectProvider m_provider;
    private AbstractSQLQuery m_query;

    SQLQueryBuilder(DBObjectProvider provider) {
        m_provider = provider;
    }

    /**
     * Parses the text and builds its query, which getSQLQuery then returns. Text that parses
     * but holds syntax the model has no place for gives a query that is not declarative.
     * @param text the SQL text
     * @throws SQLQueryException if the text does not parse
     */
    public void buildQuery(String text) throws SQLQueryException {
        Statement statement;
        try {
            statement = CCJSqlParserUtil.parse(text);
        } catch (JSQLParserException e) {
            Throwable cause = e;
            while (cause.getCause() != null) {
                cause = cause.getCause();
            }
            throw new SQLQueryException(String.valueOf(cause.getMessage()).split("\n")[0]);
        }
        try {
            if (!(statement instanceof Select)) {
                throw new UnsupportedSyntax(statement);
            }
            m_query = buildSelect((Select) statement, null);
        } catch (UnsupportedSyntax us) {
            m_query = new AbstractSQLQuery(false);
        }
    }

    /**
     * Returns the query last built.
     * @return the query
     */
    public AbstractSQLQuery getSQLQuery() {
        return m_query;
    }

    private String internal(String name) {
        return m_provider.getInternalName(name);
    }

    private AbstractSQLQuery buildSelect(Select select, Scope parent) {
        if (!(select instanceof PlainSelect) || !isPlain((PlainSelect) select)) {
            throw new UnsupportedSyntax(select);
        }
        PlainSelect ps = (PlainSelect) select;
        AbstractSQLQuery query = new AbstractSQLQuery(true);
        Scope scope = new Scope(parent);
        query.setFromObjects(buildFroms(ps, scope));

        List<SelectObject> selects = new ArrayList<SelectObject>();
        for (SelectItem<?> item : ps.getSelectItems()) {
            String alias = item.getAlias() == null ? null : item.getAlias().getName();
            selects.add(new SelectObject(convert(item.getExpression(), scope), alias));
        }
        query.setSelectObjects(selects.toArray(new SelectObject[selects.size()]));

        if (ps.getWhere() != null) {
            SQLFragment where = convert(ps.getWhere(), scope);
            query.setWhereObject(where instanceof WhereObject ? (WhereObject) where : new WhereObject(WhereObject.AND, where));
        }
        if (ps.getGroupBy() != null) {
            if (ps.getGroupBy().getGroupingSets() != null && !ps.getGroupBy().getGroupingSets().isEmpty()) {
                throw new UnsupportedSyntax(ps.getGroupBy());
            }
            query.setGroupByObject(new GroupByObject(convertAll(ps.getGroupBy().getGroupByExpressionList().getExpressions(), scope)));
        }
        if (ps.getDistinct() != null) {
            if (ps.getDistinct().getOnSelectItems() != null) {
                throw new UnsupportedSyntax(ps.getDistinct());
            }
            query.setDistinct(true);
        }
        return query;
    }

    /**
     * Whether the select holds nothing beyond select list, FROM, joins, WHERE, GROUP BY and
     * DISTINCT: a copy with only those parts must print the same.
     */
    private static boolean isPlain(PlainSelect ps) {
        PlainSelect copy = new PlainSelect();
        copy.setSelectItems(ps.getSelectItems());
        copy.setFromItem(ps.getFromItem());
        copy.setJoins(ps.getJoins());
        copy.setWhere(ps.getWhere());
        copy.setGroupByElement(ps.getGroupBy());
        copy.setDistinct(ps.getDistinct());
        return copy.toString().equals(ps.toString());
    }

    /**
     * Builds the FROM entries: comma-separated items each give one entry, and each explicit join
     * nests the entry before it as its left side. Every table and subquery is put in the scope
     * before any join condition is resolved.
     */
    private FromObject[] buildFroms(PlainSelect ps, Scope scope) {
        List<FromObject> froms = new ArrayList<FromObject>();
        if (ps.getFromItem() != null) {
            froms.add(buildFrom(ps.getFromItem(), scope));
        }
        List<Join> joins = ps.getJoins() == null ? new ArrayList<Join>() : ps.getJoins();
        List<FromObject> rights = new ArrayList<FromObject>();
        for (Join join : joins) {
            if (join.isSemi() || join.isApply() || join.isStraight()) {
                throw new UnsupportedSyntax(join);
            }
            rights.add(buildFrom(join.getRightItem(), scope));
        }
        for (int i = 0; i < joins.size(); i++) {
            Join join = joins.get(i);
            FromObject right = rights.get(i);
            if (join.isSimple()) {
                froms.add(right);
                continue;
            }
            String type = join.isCross() ? "CROSS" : join.isFull() ? "FULL" : join.isLeft() ? "LEFT"
                : join.isRight() ? "RIGHT" : "INNER";
            FromObject left = froms.remove(froms.size() - 1);
            JoinObject joinObj = new JoinObject(left, right, type, join.isNatural(), buildCondition(join, right, scope));
            froms.add(new FromObject(joinObj, null));
        }
        return froms.toArray(new FromObject[froms.size()]);
    }

    private FromObject buildFrom(FromItem item, Scope scope) {
        String alias = item.getAlias() == null ? null : item.getAlias().getName();
        FromObject from;
        if (item instanceof Table) {
            Table table = (Table) item;
            String schema = table.getSchemaName() == null ? null : internal(table.getSchemaName());
            SchemaObject obj = m_provider.findObject(schema, internal(table.getName()));
            RelationUsage usage = obj instanceof Relation ? new RelationUsage(obj.getID(), obj.getName())
                : new RelationUsage(null, table.getFullyQualifiedName());
            from = new FromObject(usage, alias);
        } else if (item instanceof ParenthesedSelect) {
            // a subquery in FROM sees the levels around this query, not its sibling entries
            from = new FromObject(buildSelect(((ParenthesedSelect) item).getSelect(), scope.m_parent), alias);
        } else {
            throw new UnsupportedSyntax(item);
        }
        scope.m_froms.add(from);
        return from;
    }

    private JoinCondition buildCondition(Join join, FromObject right, Scope scope) {
        if (join.getOnExpressions() != null && !join.getOnExpressions().isEmpty()) {
            List<SQLFragment> args = new ArrayList<SQLFragment>();
            for (Expression on : join.getOnExpressions()) {
                addFlattened(args, convert(on, scope), WhereObject.AND);
            }
            return new OnJoinCondition(args.toArray(new SQLFragment[args.size()]));
        }
        if (join.getUsingColumns() != null && !join.getUsingColumns().isEmpty()) {
            List<FromObjectUsage> cols = new ArrayList<FromObjectUsage>();
            for (Column col : join.getUsingColumns()) {
                FromObjectUsage usage = usage(right, internal(col.getColumnName()));
                cols.add(usage == null ? new ColumnUsage(internal(col.getColumnName()), null) : usage);
            }
            return new UsingJoinCondition(cols.toArray(new FromObjectUsage[cols.size()]));
        }
        return null;
    }

    private SQLFragment[] convertAll(List<? extends Expression> exprs, Scope scope) {
        SQLFragment[] frags = new SQLFragment[exprs.size()];
        for (int i = 0; i < frags.length; i++) {
            frags[i] = convert(exprs.get(i), scope);
        }
        return frags;
    }

    private static void addFlattened(List<SQLFragment> args, SQLFragment frag, int operator) {
        if (frag instanceof WhereObject && ((WhereObject) frag).getOperator() == operator) {
            for (SQLFragment arg : ((WhereObject) frag).getArguments()) {
                args.add(arg);
            }
        } else {
            args.add(frag);
        }
    }

    private WhereObject where(int operator, BinaryExpression expr, Scope scope) {
        List<SQLFragment> args = new ArrayList<SQLFragment>();
        addFlattened(args, convert(expr.getLeftExpression(), scope), operator);
        addFlattened(args, convert(expr.getRightExpression(), scope), operator);
        return new WhereObject(operator, args.toArray(new SQLFragment[args.size()]));
    }

    private SQLFragment convert(Expression expr, Scope scope) {
        if (expr instanceof ParenthesedExpressionList) {
            SQLFragment[] frags = convertAll(((ParenthesedExpressionList<?>) expr).getExpressions(), scope);
            return frags.length == 1 ? frags[0] : new ExpressionList(frags);
        } else if (expr instanceof AndExpression) {
            return where(WhereObject.AND, (AndExpression) expr, scope);
        } else if (expr instanceof OrExpression) {
            return where(WhereObject.OR, (OrExpression) expr, scope);
        } else if (expr instanceof NotExpression) {
            return negate(convert(((NotExpression) expr).getExpression(), scope));
        } else if (COMPARATORS.containsKey(expr.getClass())) {
            return comparison((BinaryExpression) expr, scope);
        } else if (expr instanceof LikeExpression) {
            LikeExpression like = (LikeExpression) expr;
            if (like.getLikeKeyWord() != LikeExpression.KeyWord.LIKE || like.getEscape() != null || like.isUseBinary()) {
                throw new UnsupportedSyntax(expr);
            }
            return new Comparison(like.isNot() ? Comparison.NOT_LIKE : Comparison.LIKE,
                convert(like.getLeftExpression(), scope), convert(like.getRightExpression(), scope));
        } else if (expr instanceof IsNullExpression) {
            IsNullExpression isNull = (IsNullExpression) expr;
            return new Comparison(isNull.isNot() ? Comparison.IS_NOT_NULL : Comparison.IS_NULL,
                convert(isNull.getLeftExpression(), scope), null);
        } else if (expr instanceof ExistsExpression) {
            ExistsExpression exists = (ExistsExpression) expr;
            return new Comparison(exists.isNot() ? Comparison.NOT_EXISTS : Comparison.EXISTS,
                convert(exists.getRightExpression(), scope), null);
        } else if (expr instanceof Between) {
            Between between = (Between) expr;
            if (between.isUsingSymmetric() || between.isUsingAsymmetric()) {
                throw new UnsupportedSyntax(expr);
            }
            return new SetOperation(between.isNot() ? SetOperation.NOT_BETWEEN : SetOperation.BETWEEN,
                convert(between.getLeftExpression(), scope), convert(between.getBetweenExpressionStart(), scope),
                convert(between.getBetweenExpressionEnd(), scope));
        } else if (expr instanceof InExpression) {
            return in((InExpression) expr, scope);
        } else if (expr instanceof Addition || expr instanceof Subtraction || expr instanceof Multiplication
                   || expr instanceof Division || expr instanceof Concat) {
            BinaryExpression op = (BinaryExpression) expr;
            return new ArithmeticOperation(op.getStringExpression(), convert(op.getLeftExpression(), scope),
                convert(op.getRightExpression(), scope));
        } else if (expr instanceof SignedExpression) {
            return signed((SignedExpression) expr, scope);
        } else if (expr instanceof net.sf.jsqlparser.expression.Function) {
            return function((net.sf.jsqlparser.expression.Function) expr, scope);
        } else if (expr instanceof StringValue) {
            return new SimpleSQLFragment("'" + ((StringValue) expr).getNotExcapedValue() + "'");
        } else if (expr instanceof LongValue || expr instanceof DoubleValue || expr instanceof NullValue) {
            return new SimpleSQLFragment(expr.toString());
        } else if (expr instanceof AllTableColumns) {
            Table table = ((AllTableColumns) expr).getTable();
            return new ColumnKeywordUsage("*", findFrom(internal(table.getName()), scope));
        } else if (expr instanceof AllColumns) {
            return new ColumnKeywordUsage("*", null);
        } else if (expr instanceof Column) {
            return column((Column) expr, scope);
        } else if (expr instanceof ParenthesedSelect) {
            return buildSelect(((ParenthesedSelect) expr).getSelect(), scope);
        }
        throw new UnsupportedSyntax(expr);
    }

    private SQLFragment negate(SQLFragment frag) {
        if (frag instanceof Comparison && NEGATIONS.containsKey(((Comparison) frag).getComparator())) {
            Comparison c = (Comparison) frag;
            return new Comparison(NEGATIONS.get(c.getComparator()), c.getLeftExpression(), c.getRightExpression());
        }
        if (frag instanceof SetOperation && NEGATIONS.containsKey(((SetOperation) frag).getOperator())) {
            SetOperation s = (SetOperation) frag;
            return new SetOperation(NEGATIONS.get(s.getOperator()), s.getArguments());
        }
        throw new UnsupportedSyntax("NOT " + frag);
    }

    private SQLFragment comparison(BinaryExpression expr, Scope scope) {
        SQLFragment left = convert(expr.getLeftExpression(), scope);
        if (expr.getRightExpression() instanceof AnyComparisonExpression) {
            AnyComparisonExpression any = (AnyComparisonExpression) expr.getRightExpression();
            if (!(expr instanceof EqualsTo) || any.getAnyType() == AnyType.ALL) {
                throw new UnsupportedSyntax(expr);
            }
            return new SetOperation(SetOperation.EQUALS_ANY, left, buildSelect(unparenthesed(any.getSelect()), scope));
        }
        return new Comparison(COMPARATORS.get(expr.getClass()), left, convert(expr.getRightExpression(), scope));
    }

    private static Select unparenthesed(Select select) {
        return select instanceof ParenthesedSelect ? ((ParenthesedSelect) select).getSelect() : select;
    }

    private SQLFragment in(InExpression in, Scope scope) {
        List<SQLFragment> args = new ArrayList<SQLFragment>();
        args.add(convert(in.getLeftExpression(), scope));
        Expression right = in.getRightExpression();
        if (right instanceof ParenthesedExpressionList) {
            args.addAll(Arrays.asList(convertAll(((ParenthesedExpressionList<?>) right).getExpressions(), scope)));
        } else {
            args.add(convert(right, scope));
        }
        return new SetOperation(in.isNot() ? SetOperation.NOT_IN : SetOperation.IN, args.toArray(new SQLFragment[args.size()]));
    }

    private SQLFragment signed(SignedExpression signed, Scope scope) {
        Expression inner = signed.getExpression();
        if (signed.getSign() == '+') {
            return convert(inner, scope);
        }
        if (signed.getSign() != '-') {
            throw new UnsupportedSyntax(signed);
        }
        if (inner instanceof LongValue || inner instanceof DoubleValue) {
            return new SimpleSQLFragment("-" + inner);
        }
        return new ArithmeticOperation("-", convert(inner, scope));
    }

    private SQLFragment function(net.sf.jsqlparser.expression.Function func, Scope scope) {
        if (func.isDistinct() || func.isUnique() || func.getNamedParameters() != null
            || func.getKeep() != null || func.getOrderByElements() != null || func.getAttribute() != null) {
            throw new UnsupportedSyntax(func);
        }
        SQLFragment[] args = func.getParameters() == null ? new SQLFragment[0]
            : convertAll(func.getParameters().getExpressions(), scope);
        return func.getMultipartName().size() > 1 ? new FunctionUsage(func.getName(), args) : new Function(func.getName(), args);
    }

    /**
     * Resolves a column. A qualified column goes to the FROM entry of that name, innermost query
     * first; an unqualified one to the first entry, innermost query first, that has it, else to
     * the only entry of a one-entry query. A column left unresolved has no FROM.
     */
    private SQLFragment column(Column col, Scope scope) {
        String name = internal(col.getColumnName());
        Table table = col.getTable();
        String qualifier = table == null || table.getName() == null ? null : internal(table.getName());
        if (qualifier == null && "ROWNUM".equals(name)) {
            return new SimpleSQLFragment("ROWNUM");
        }
        if ("ROWID".equals(name)) {
            return new ColumnKeywordUsage("ROWID", qualifier == null ? null : findFrom(qualifier, scope));
        }
        if (qualifier != null) {
            FromObject from = findFrom(qualifier, scope);
            return from == null ? new ColumnUsage(name, null) : bind(from, name);
        }
        for (Scope s = scope; s != null; s = s.m_parent) {
            for (FromObject from : s.m_froms) {
                FromObjectUsage usage = usage(from, name);
                if (usage != null) {
                    return usage;
                }
            }
        }
        return scope.m_froms.size() == 1 ? bind(scope.m_froms.get(0), name) : new ColumnUsage(name, null);
    }

    private FromObject findFrom(String qualifier, Scope scope) {
        for (Scope s = scope; s != null; s = s.m_parent) {
            for (FromObject from : s.m_froms) {
                if (from.getName() != null && qualifier.equals(internal(from.getName()))) {
                    return from;
                }
            }
        }
        return null;
    }

    /**
     * Returns a usage of a column the entry's table or subquery has, or null if it has none.
     */
    private FromObjectUsage usage(FromObject from, String name) {
        SQLFragment exp = from.getExpression();
        if (exp instanceof SQLQuery) {
            for (SelectObject sel : ((SQLQuery) exp).getSelectObjects()) {
                if (sel.getName() != null && name.equals(internal(sel.getName()))) {
                    return new SelectObjectUsage(sel.getName(), from);
                }
            }
        } else if (exp instanceof RelationUsage) {
            Relation rel = relation((RelationUsage) exp);
            oracle.javatools.db.Column col = rel == null ? null : rel.getColumn(name);
            if (col != null) {
                return new ColumnUsage(col.getID(), from);
            }
        }
        return null;
    }

    private static Relation relation(RelationUsage usage) {
        try {
            return usage.getObjectID() == null ? null : (Relation) usage.getObjectID().resolveID();
        } catch (DBException dbe) {
            return null;
        }
    }

    /**
     * Binds a column to an entry whether or not the entry is known to have it.
     */
    private FromObjectUsage bind(FromObject from, String name) {
        FromObjectUsage usage = usage(from, name);
        if (usage != null) {
            return usage;
        }
        return from.getExpression() instanceof SQLQuery ? new SelectObjectUsage(name, from) : new ColumnUsage(name, from);
    }
}
