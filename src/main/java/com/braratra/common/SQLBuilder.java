package com.braratra.common;

import java.sql.Timestamp;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * construct SQL, by builder style.
 * 用来构造SQL的辅助类.
 */
public class SQLBuilder {

    /**
     * Holds only the SQL text. Values are never written into it; each one is bound through a "?".
     */
    private final StringBuilder sb = new StringBuilder();
    /**
     * Bound values in placeholder order. Every helper that appends a "?" adds exactly one value
     * here, in the same order. append(String), insert and addParameter break that pairing, so
     * callers must keep the two in step.
     */
    private final List<Object> parameters = new ArrayList<Object>();

    /**
     * appendMultiColumnLike("dummy123", true, "code", "name1", "name2");
     * then
     * $sql = " ... and (code LIKE dummy123% or name1 LIKE dummy123% or name2 LIKE dummy123%)"
     * $parameters = [dummy123%, dummy123%, dummy123%]
     *
     * @param comareContent 要比较的内容
     * @param isLeftMatchOnly 是否左匹配
     * @param dbColumns 要比较的列集合。至少两列
     */
    public SQLBuilder appendMultiColumnLike(
        String comareContent,
        boolean isLeftMatchOnly,
        String... dbColumns
    ) {
        if (StringUtil.isNil(comareContent))
            return this;
        // Checked only when assertions are enabled. With no columns, dbColumns[0] throws
        // ArrayIndexOutOfBoundsException. With one column, the loop never runs.
        assert dbColumns.length >= 2;
        appendLike(dbColumns[0], comareContent, isLeftMatchOnly);

        // Reuses the last pattern bound by appendLike, such as "dummy123%" or "%dummy123%". With
        // space-separated content, the extra columns get only the last term.
        Object p = parameters.get(parameters.size() - 1);
        for (int i = 1; i < dbColumns.length; i++) {
            // The last ")" is the one that closes the group appendLike just built. Inserting
            // before it keeps every OR inside the group, in column order: " AND ( code LIKE ?  OR
            // name1 LIKE ?)".
            int pos = this.sb.lastIndexOf(")");
            this.sb.insert(pos," OR " + dbColumns[i] + " LIKE ?");
            // One copy per inserted "?", so placeholders and values stay equal in number.
            this.parameters.add(p);
        }

        return this;
    }

    /**
     * appendLike("code", "dummy123", true)
     * then
     * $sql = " ... and code LIKE 'dummy123%'"
     * $parameters = [dummy123%]
     *
     * @param dbColumn Server side column
     * @param comareContent client side value, '空格'表示'或'
     * @param isLeftMatchOnly 是否左匹配
     */
    public SQLBuilder appendLike(String dbColumn, String comareContent, boolean isLeftMatchOnly) {
        // Left match binds "x%"; otherwise "%x%".
        if (isLeftMatchOnly)
            appendLeftLike(dbColumn, comareContent);
        else
            appendLike(dbColumn, comareContent);
        return this;
    }

    /**
     * appendLike("code", "dummy123 dummy456")
     *
     * then
     * $sql = " ... and (code LIKE '%dummy123%' or code LIKE '%dummy456%')"
     * $parameters = [%dummy123%, %dummy456%]
     *
     * @param dbColumn Server side column
     * @param comareContent client side value, '空格'表示'或'
     */
    public SQLBuilder appendLike(String dbColumn, String comareContent) {
        return appendLike(dbColumn, splitBySpace(comareContent));
    }

    /**
     * appendLike("code", "dummy123 dummy456", "AND")
     *
     * @param dbColumn Server side column
     * @param comareContent client side value, '空格'表示多个条件
     * @param logicalRelationship 多个条件之间的逻辑关系
     */
    public SQLBuilder appendLike(String dbColumn, String comareContent, String logicalRelationship) {
        return appendLike(dbColumn, splitBySpace(comareContent),logicalRelationship);
    }

    public SQLBuilder appendLike(String dbColumn, String[] comareContents) {
        return appendLike(dbColumn, comareContents,"OR");
    }

    private SQLBuilder appendLike(String dbColumn, String[] comareContents, String logicalRelationship) {
        // Terms that StringUtil.isNil rejects add nothing, so no empty "( )" group is emitted.
        if (StringUtil.isNil(comareContents))
            return this;
        // Upper-casing accepts "and" or "or". Without -ea, any other text is written into the SQL
        // verbatim.
        String lr = logicalRelationship.toUpperCase();
        assert lr.equals("OR")||lr.equals("AND");
        sb.append(MessageFormat.format(" AND ( {0} LIKE ? ", dbColumn));
        // Example: "ab cd" gives " AND ( code LIKE ?  OR code LIKE ? )" with [%ab%, %cd%].
        parameters.add("%" + comareContents[0] + "%");

        for (int i = 1; i < comareContents.length; i++) {
            sb.append(MessageFormat.format(" {0} {1} LIKE ? ", lr, dbColumn));
            parameters.add("%" + comareContents[i] + "%");
        }
        // appendMultiColumnLike relies on this being the last ")" in the text.
        sb.append(")");

        return this;
    }

    /**
     * if comareContent is `null` or `empty`, will do nothing.
     *
     * will only match the LEFT side string.
     * appendLeftLike("column1", "content1")
     *
     * then
     * $sql = " ... and column1 LIKE 'content1%'"
     * $parameters = [content1%]
     *
     * @param dbColumn Server side column
     * @param comareContent client side value, '空格'表示'或'
     */
    public SQLBuilder appendLeftLike(String dbColumn, String comareContent) {
        appendLeftLike(dbColumn, splitBySpace(comareContent));
        return this;
    }

    public SQLBuilder appendLeftLike(String dbColumn, String[] comareContents) {
        if (StringUtil.isNil(comareContents))
            return this;
        sb.append(MessageFormat.format(" AND ( {0} LIKE ? ", dbColumn));
        parameters.add(comareContents[0] + "%");

        for (int i = 1; i < comareContents.length; i++) {
            sb.append(MessageFormat.format(" OR {0} LIKE ? ", dbColumn));
            parameters.add(comareContents[i] + "%");
        }
        sb.append(")");

        return this;
    }
    /**
     * StringTokenizer splits on the space character only, not tabs, and skips runs of spaces. "a
     * b " gives ["a", "b"], and a nil string gives an empty array.
     */
    public static String[] splitBySpace(String string){
        String[] addressNames;
        if(StringUtil.isNil(string) ){
            addressNames = new String[0];
        }else{
            StringTokenizer token = new StringTokenizer(string, " ");
            addressNames = new String[token.countTokens()];
            for(int i = 0; i < addressNames.length; i++){
                addressNames[i] = (String) token.nextElement();
            }
        }
        return addressNames;
    }
    /**
     * if comareContent is `null` or `empty`, will do nothing.
     *
     * appendEquals("column1", "content1")
     *
     * then
     * $sql = " ... and column1 = 'content1'"
     * $parameters = [content1]
     *
     * @param dbColumn Server side column
     * @param comareContent client side value
     */
    public SQLBuilder appendEquals(String dbColumn, String comareContent) {
        if (!StringUtil.isNil(comareContent)) {
            sb.append(MessageFormat.format(" AND {0} = ? ", dbColumn));
            parameters.add(comareContent);
        }
        return this;
    }

    /**
     * if comareContent is `null` or `empty`, will do nothing.
     *
     * append("column1", "content1")
     *
     * then
     * $sql = " column1 = 'content1'"
     * $parameters = [content1]
     *
     * @param dbColumn Server side column
     * @param comareContent client side value
     */
    public SQLBuilder append(String dbColumn, String comareContent) {
        if (!StringUtil.isNil(comareContent)) {
            // No leading AND is added; the caller supplies the connective.
            sb.append(MessageFormat.format(" {0} = ? ", dbColumn));
            parameters.add(comareContent);
        }
        return this;
    }

    public SQLBuilder appendTimePeriod(String columnName, TimePeriod timePeriod) {
        if (timePeriod != null) {
            // Half-open range [start, end + 1s). An end of 23:59:59.000 becomes "< 00:00:00.000"
            // of the next day, so rows within the final second still match.
            sb.append(MessageFormat.format(" AND ({0} >= ? AND {1} < ?)", columnName, columnName));
            parameters.add(new Timestamp(timePeriod.getStartTime().getTimeInMillis()));
            parameters.add(new Timestamp(timePeriod.getEndTime().getTimeInMillis() + 1000));
        }
        return this;
    }

    public SQLBuilder appendCondition(String columnName, String operator, Object value) {
        if (value != null) {
            // The operator is written verbatim. A null value drops the whole condition, so "IS
            // NULL" cannot be expressed here.
            sb.append(MessageFormat.format(" AND {0} {1} ?", columnName, operator));
            parameters.add(value);
        }
        return this;
    }

    public SQLBuilder appendIN(String columnName, List<String> codes) {
        return appendIN(columnName,codes,false);
    }
    public SQLBuilder appendIN(String columnName, List<String> codes,boolean mustMatch) {
        // With mustMatch, an empty list adds "1 = 0" so the query returns no rows instead of
        // losing the filter.
        if (StringUtil.isNil(codes)) {
            if(mustMatch){
                sb.append(" AND 1 = 0 ");
            }
            return this;
        }
        if (codes.size() == 1) {
            // Goes through appendEquals, so a single empty code adds nothing.
            return appendEquals(columnName, codes.get(0));
        }

        // Example: ["a","b","c"] gives " AND col IN (? ,?,?)".
        sb.append(MessageFormat.format(" AND {0} IN (? ", columnName));
        parameters.add(codes.get(0));

        for (int i = 1; i < codes.size(); i++) {
            sb.append(",?");
            parameters.add(codes.get(i));
        }
        sb.append(")");

        return this;
    }

    public SQLBuilder appendIN2(String columnName, List<Long> ids,boolean mustMatch) {

        // ids must be non-null. A single Long unboxes to appendEquals(String, long), which appends
        // even when the value is 0.
        if (ids.size() == 1) {
            return appendEquals(columnName, ids.get(0));
        }
        if (ids.size() > 0) {
            sb.append(MessageFormat.format(" AND {0} IN (? ", columnName));
            parameters.add(ids.get(0));

            for (int i = 1; i < ids.size(); i++) {
                sb.append(",?");
                parameters.add(ids.get(i));
            }
            sb.append(")");
        }else{
            if(mustMatch){
                sb.append(" AND 1 = 0 ");
            }
        }

        return this;
    }

    /**
     * Always appends, with no check on the value; id is boxed to Long.
     */
    public SQLBuilder appendEquals(String dbColumn, long id) {
        sb.append(MessageFormat.format(" AND {0} = ? ", dbColumn));
        parameters.add(id);
        return this;
    }

    public SQLBuilder appendEquals(String dbColumn, IDomainObject domainObject,boolean mustMatch) {
        if (domainObject==null) {
            if(mustMatch){
                sb.append(" AND 1 = 0 ");
            }
        }else{
            sb.append(MessageFormat.format(" AND {0} = ? ", dbColumn));
            parameters.add(domainObject.getId());
        }
        return this;
    }
    /**
     * Returns the live list, so changes made through it alter what gets bound.
     */
    public List<Object> getParameters() {
        return parameters;
    }

    /**
     * Adds no value. Any "?" inside sqlPart needs a matching addParameter call.
     */
    public SQLBuilder append(String sqlPart) {
        sb.append(" "+sqlPart);
        return this;
    }
    public SQLBuilder insert(int offset,String sqlPart) {
        sb.insert(offset,sqlPart);
        return this;
    }
    public SQLBuilder insert(String here,String sqlPart) {
        // Uses the first match only. If here is absent, indexOf gives -1 and insert throws
        // StringIndexOutOfBoundsException.
        int offset = sb.indexOf(here);
        sb.insert(offset,sqlPart);
        return this;
    }
    public SQLBuilder addParameter(Object value) {
        parameters.add(value);
        return this;
    }

    public SQLBuilder appendExpress(String sqlPart,Object value) {
        // Unlike append(String), no leading space is added. sqlPart should hold exactly one "?".
        sb.append(sqlPart);
        parameters.add(value);
        return this;
    }

    @Override
    public String toString() {
        return sb.toString();
    }


}
