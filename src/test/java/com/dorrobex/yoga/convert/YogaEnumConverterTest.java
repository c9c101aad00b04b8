/*
 * Checks YogaEnumConverter's mappings from integer codes to layout enums, including what
 * out-of-range codes fall back to, plus a round trip for position type and the parsing of value
 * strings.
 */
package com.dorrobex.yoga.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorrobex.third.yoga.YogaAlign;
import com.dorrobex.third.yoga.YogaDisplay;
import com.dorrobex.third.yoga.YogaEdge;
import com.dorrobex.third.yoga.YogaFlexDirection;
import com.dorrobex.third.yoga.YogaJustify;
import com.dorrobex.third.yoga.YogaOverflow;
import com.dorrobex.third.yoga.YogaPositionType;
import com.dorrobex.third.yoga.YogaUnit;
import com.dorrobex.third.yoga.YogaValue;
import com.dorrobex.third.yoga.YogaWrap;

import org.junit.Test;

public class YogaEnumConverterTest {
    @Test
    public void codesGiveTheirEnumsAndUnknownCodesTheDefault() {
        // Each pair gives a known code, then an unknown one that falls back: COLUMN, NO_WRAP, ALL,
        // FLEX_START, VISIBLE and FLEX.
        assertEquals(YogaFlexDirection.ROW_REVERSE, YogaEnumConverter.flexDirectionFromInt(1));
        assertEquals(YogaFlexDirection.COLUMN, YogaEnumConverter.flexDirectionFromInt(9));
        assertEquals(YogaWrap.WRAP_REVERSE, YogaEnumConverter.wrapFromInt(2));
        assertEquals(YogaWrap.NO_WRAP, YogaEnumConverter.wrapFromInt(-1));
        assertEquals(YogaEdge.VERTICAL, YogaEnumConverter.edgeFromInt(7));
        assertEquals(YogaEdge.ALL, YogaEnumConverter.edgeFromInt(42));
        assertEquals(YogaJustify.SPACE_EVENLY, YogaEnumConverter.justifyContentFromInt(5));
        assertEquals(YogaJustify.FLEX_START, YogaEnumConverter.justifyContentFromInt(6));
        assertEquals(YogaOverflow.SCROLL, YogaEnumConverter.overflowFromInt(2));
        assertEquals(YogaOverflow.VISIBLE, YogaEnumConverter.overflowFromInt(3));
        assertEquals(YogaDisplay.NONE, YogaEnumConverter.displayFromInt(1));
        assertEquals(YogaDisplay.FLEX, YogaEnumConverter.displayFromInt(2));
        // 7 lies outside the codes 0 to 2 that the round-trip test uses and gives RELATIVE.
        assertEquals(YogaPositionType.RELATIVE, YogaEnumConverter.positionTypeFromInt(7));
    }

    @Test
    public void alignCodesDependOnTheProperty() {
        // Align codes are per property: 3 is BASELINE for items and self but SPACE_BETWEEN for
        // content, and 5 is AUTO for items but FLEX_START for self.
        assertEquals(YogaAlign.BASELINE, YogaEnumConverter.alignItemsFromInt(3));
        assertEquals(YogaAlign.AUTO, YogaEnumConverter.alignItemsFromInt(5));
        assertEquals(YogaAlign.BASELINE, YogaEnumConverter.alignSelfFromInt(3));
        assertEquals(YogaAlign.STRETCH, YogaEnumConverter.alignSelfFromInt(4));
        assertEquals(YogaAlign.AUTO, YogaEnumConverter.alignSelfFromInt(-1));
        assertEquals(YogaAlign.FLEX_START, YogaEnumConverter.alignSelfFromInt(5));
        assertEquals(YogaAlign.SPACE_BETWEEN, YogaEnumConverter.alignContentFromInt(3));
        assertEquals(YogaAlign.AUTO, YogaEnumConverter.alignContentFromInt(6));
    }

    @Test
    public void positionTypeToIntInvertsPositionTypeFromInt() {
        // Only codes 0, 1 and 2 are checked; each maps to a position type and back to itself.
        for (int code = 0; code < 3; code++) {
            assertEquals(code, YogaEnumConverter.positionTypeToInt(YogaEnumConverter.positionTypeFromInt(code)));
        }
    }

    @Test
    public void parseYogaValueKeepsTheUnitAndParseFloatValueDropsIt() {
        // parseYogaValue keeps the unit: "50%" is 50 with PERCENT, "12.5" is POINT, "auto" is
        // AUTO.
        YogaValue percent = YogaEnumConverter.parseYogaValue("50%");
        assertEquals(YogaUnit.PERCENT, percent.unit);
        assertEquals(50f, percent.value, 0);
        assertEquals(YogaUnit.POINT, YogaEnumConverter.parseYogaValue("12.5").unit);
        assertEquals(YogaUnit.AUTO, YogaEnumConverter.parseYogaValue("auto").unit);
        // parseFloatValue keeps only the number, so "50%" and "50" give the same float, and
        // "undefined" gives NaN.
        assertEquals(YogaEnumConverter.parseFloatValue("50"), YogaEnumConverter.parseFloatValue("50%"), 0);
        assertTrue(Float.isNaN(YogaEnumConverter.parseFloatValue("undefined")));
    }
}
