/*
 * Groups attribute resource ids into five public constant int arrays. Each array keeps its entries
 * in a fixed order.
 */
package app.attrs;

public final class AttrIds {
    public static final int[] attrsPrimary = {
            16843173,
            16843551,
            16844359,
            2130968672,
            2130969308
    };
    public static final int[] attrsSecondary = {
            2130969187,
            2130969188,
            2130969189,
            2130969190,
            2130969191,
            2130969192,
            2130969193
    };
    public static final int[] attrsLayout = {
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            2130969185,
            2130969194,
            2130969195,
            2130969196,
            2130970023
    };
    public static final int[] attrsText = {
            16843165,
            16843166,
            16843169,
            16843170,
            16843171,
            16843172,
            16843265,
            16843275,
            16844048,
            16844049,
            16844050,
            16844051
    };
    /**
     * attrsExtra repeats the first id of attrsPrimary and adds one more.
     */
    public static final int[] attrsExtra = {16843173, 16844052};

    /**
     * The private constructor stops instances from being created, so the class only holds its
     * static arrays.
     */
    private AttrIds() {
    }
}
