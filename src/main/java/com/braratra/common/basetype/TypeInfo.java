/*
 * Holds a code and its display name, used as entries in the fixed lists of this package. Instances
 * can be built from an object array row, sorted by name and reduced to their codes. Equality needs
 * both fields to match, while the hash uses only the code.
 */
package com.braratra.common.basetype;

import com.braratra.common.page.ILoad;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

public class TypeInfo implements ILoad<TypeInfo> {
    private static final long serialVersionUID = 1325600758170477080L;
    /**
     * 空数据
     */
    public final static TypeInfo NullTypeInfo = new TypeInfo("", "");

    /**
     * Sorts by name in descending order, so "b" comes before "a"; both names must be non-null, or
     * compareTo throws.
     */
    private static final Comparator<TypeInfo> nameDescComparator = new Comparator<TypeInfo>() {
        @Override
        public int compare(TypeInfo o1, TypeInfo o2) {
            return o2.getName().compareTo(o1.getName());
        }
    };


    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public TypeInfo(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public TypeInfo() {
        this("", "");
    }

    /**
     * Keeps the collection's iteration order and any duplicates; a null entry throws
     * NullPointerException.
     */
    public static List<String> toCodeList(Collection<TypeInfo> typeInfos) {
        List<String> codes = new ArrayList<String>();
        for (TypeInfo typeInfo : typeInfos) {
            codes.add(typeInfo.code);
        }

        return codes;
    }

    public static Comparator<TypeInfo> getNameDescComparator() {
        return nameDescComparator;
    }

    public List<TypeInfo> create() {
        return new ArrayList<TypeInfo>();
    }

    /**
     * Casts row[0] and row[1] directly, so the row needs at least two elements, each a String or
     * null; load instead converts with toString and turns null into an empty string.
     */
    public TypeInfo(Object row[]) {
        this.code = (String) row[0];
        this.name = (String) row[1];
    }

    public TypeInfo make(Object[] row) {
        return new TypeInfo(row);
    }

    public String toString() {
        return "code=" + code + "/name=" + name;
    }

    public TypeInfo clone() {
        return new TypeInfo(code, name);
    }

    @Override
    public TypeInfo load(Object[] rows) {
        return new TypeInfo(rows[0] == null ? "" : rows[0].toString(),
                rows[1] == null ? "" : rows[1].toString());
    }

    public boolean equals(Object obj) {
        boolean result = true;
        if (this == obj) {
            return result;
        }
        if (!(obj instanceof TypeInfo) || obj == null) {
            result = false;
        } else {
            TypeInfo anObject = (TypeInfo) obj;

            // An instance with a null code or name equals only itself, because the this == obj
            // check runs first.
            if (this.code != null && this.name != null
                    && this.code.equals(anObject.code)
                    && this.name.equals(anObject.name)) {
                // comparison successful,return true
            } else {
                result = false;
            }
        }
        return result;
    }

    /**
     * Equal instances always share a code, so hashing on the code alone agrees with equals; a null
     * code falls back to the identity hash.
     */
    public int hashCode() {
        return code != null ? code.hashCode() : super.hashCode();
    }

    public String getId() {
        return this.getCode();
    }

}
