// Stand-in for the layout engine's value (the engine is not served): a number and its unit.
package com.dorrobex.third.yoga;

public class YogaValue {
    public final float value;
    public final YogaUnit unit;

    public YogaValue(float value, YogaUnit unit) {
        this.value = value;
        this.unit = unit;
    }

    /** Parses "auto", "undefined", a percent such as "50%", or a point value such as "12.5". */
    public static YogaValue parse(String s) {
        if ("undefined".equals(s)) {
            return new YogaValue(Float.NaN, YogaUnit.UNDEFINED);
        }
        if ("auto".equals(s)) {
            return new YogaValue(Float.NaN, YogaUnit.AUTO);
        }
        if (s.endsWith("%")) {
            return new YogaValue(Float.parseFloat(s.substring(0, s.length() - 1)), YogaUnit.PERCENT);
        }
        return new YogaValue(Float.parseFloat(s), YogaUnit.POINT);
    }
}
