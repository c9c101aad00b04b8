/*
 * Converts small integer codes to Yoga layout enums, and position type back to a code, and parses
 * value strings through YogaValue.parse. Each fromInt method is a switch whose default returns a
 * fixed enum, so an unknown code never throws. The same enum can have different codes in different
 * methods: AUTO is -1, 5 or 6, depending on which align method reads it.
 */
package com.dorrobex.yoga.convert;

import com.dorrobex.third.yoga.YogaAlign;
import com.dorrobex.third.yoga.YogaDisplay;
import com.dorrobex.third.yoga.YogaEdge;
import com.dorrobex.third.yoga.YogaFlexDirection;
import com.dorrobex.third.yoga.YogaJustify;
import com.dorrobex.third.yoga.YogaOverflow;
import com.dorrobex.third.yoga.YogaPositionType;
import com.dorrobex.third.yoga.YogaValue;
import com.dorrobex.third.yoga.YogaWrap;

/**
 * 整数代码与 Yoga 枚举之间的转换
 */
public class YogaEnumConverter {
  /**
   * Returns only the value field of the parsed YogaValue; its unit is discarded.
   */
  public static float parseFloatValue(String valueString) {
    return YogaValue.parse(valueString).value;
  }

  /**
   * This is the inverse of positionTypeFromInt. Any other constant gets 1 from the return after
   * the switch, and a null argument throws NullPointerException when switched on.
   */
  public static final int positionTypeToInt(YogaPositionType positionType) {
    switch (positionType) {
      case ABSOLUTE:
        return 2;
      case RELATIVE:
        return 1;
      case STATIC:
        return 0;
    }
    return 1;
  }

  /**
   * The default is COLUMN, not ROW as code 0 gives; for example, 7 gives COLUMN.
   */
  public static YogaFlexDirection flexDirectionFromInt(int i) {
    switch (i) {
      case 0:
        return YogaFlexDirection.ROW;
      case 1:
        return YogaFlexDirection.ROW_REVERSE;
      case 2:
        return YogaFlexDirection.COLUMN;
      case 3:
        return YogaFlexDirection.COLUMN_REVERSE;
      default:
        return YogaFlexDirection.COLUMN;
    }
  }

  public static YogaValue parseYogaValue(String valueString) {
    return YogaValue.parse(valueString);
  }

  /**
   * An out-of-range code, such as -1, gives NO_WRAP, the same as 0.
   */
  public static YogaWrap wrapFromInt(int i) {
    switch (i) {
      case 0:
        return YogaWrap.NO_WRAP;
      case 1:
        return YogaWrap.WRAP;
      case 2:
        return YogaWrap.WRAP_REVERSE;
      default:
        return YogaWrap.NO_WRAP;
    }
  }

  /**
   * Codes 0 to 8 map in order; any other, such as 9 or -1, also gives ALL.
   */
  public static YogaEdge edgeFromInt(int i) {
    switch (i) {
      case 0:
        return YogaEdge.LEFT;
      case 1:
        return YogaEdge.TOP;
      case 2:
        return YogaEdge.RIGHT;
      case 3:
        return YogaEdge.BOTTOM;
      case 4:
        return YogaEdge.START;
      case 5:
        return YogaEdge.END;
      case 6:
        return YogaEdge.HORIZONTAL;
      case 7:
        return YogaEdge.VERTICAL;
      case 8:
        return YogaEdge.ALL;
      default:
        return YogaEdge.ALL;
    }
  }

  /**
   * Here -1 means AUTO, while alignItemsFromInt uses 5 for AUTO. 3 is BASELINE, as there. Any code
   * not listed gives FLEX_START.
   */
  public static final YogaAlign alignSelfFromInt(int i) {
    switch (i) {
      case -1:
        return YogaAlign.AUTO;
      case 0:
        return YogaAlign.FLEX_START;
      case 1:
        return YogaAlign.FLEX_END;
      case 2:
        return YogaAlign.CENTER;
      case 3:
        return YogaAlign.BASELINE;
      case 4:
        return YogaAlign.STRETCH;
      default:
        return YogaAlign.FLEX_START;
    }
  }

  /**
   * Codes 0 to 4 match alignSelfFromInt, but AUTO is 5 here, and -1 falls to FLEX_START.
   */
  public static YogaAlign alignItemsFromInt(int i) {
    switch (i) {
      case 0:
        return YogaAlign.FLEX_START;
      case 1:
        return YogaAlign.FLEX_END;
      case 2:
        return YogaAlign.CENTER;
      case 3:
        return YogaAlign.BASELINE;
      case 4:
        return YogaAlign.STRETCH;
      case 5:
        return YogaAlign.AUTO;
      default:
        return YogaAlign.FLEX_START;
    }
  }

  /**
   * Codes 0 to 5 map in order; any other gives FLEX_START.
   */
  public static YogaJustify justifyContentFromInt(int i) {
    switch (i) {
      case 0:
        return YogaJustify.FLEX_START;
      case 1:
        return YogaJustify.FLEX_END;
      case 2:
        return YogaJustify.CENTER;
      case 3:
        return YogaJustify.SPACE_BETWEEN;
      case 4:
        return YogaJustify.SPACE_AROUND;
      case 5:
        return YogaJustify.SPACE_EVENLY;
      default:
        return YogaJustify.FLEX_START;
    }
  }

  /**
   * From 3 on, codes differ from alignItemsFromInt: 3 is SPACE_BETWEEN, 5 is STRETCH, 6 is AUTO,
   * and BASELINE has no code.
   */
  public static YogaAlign alignContentFromInt(int i) {
    switch (i) {
      case 0:
        return YogaAlign.FLEX_START;
      case 1:
        return YogaAlign.FLEX_END;
      case 2:
        return YogaAlign.CENTER;
      case 3:
        return YogaAlign.SPACE_BETWEEN;
      case 4:
        return YogaAlign.SPACE_AROUND;
      case 5:
        return YogaAlign.STRETCH;
      case 6:
        return YogaAlign.AUTO;
      default:
        return YogaAlign.FLEX_START;
    }
  }

  /**
   * Any code outside 0 to 2 gives VISIBLE.
   */
  public static final YogaOverflow overflowFromInt(int i) {
    switch (i) {
      case 0:
        return YogaOverflow.VISIBLE;
      case 1:
        return YogaOverflow.HIDDEN;
      case 2:
        return YogaOverflow.SCROLL;
      default:
        return YogaOverflow.VISIBLE;
    }
  }

  /**
   * Only 1 hides; any other, such as 2 or -1, gives FLEX.
   */
  public static final YogaDisplay displayFromInt(int i) {
    switch (i) {
      case 0:
        return YogaDisplay.FLEX;
      case 1:
        return YogaDisplay.NONE;
      default:
        return YogaDisplay.FLEX;
    }
  }

  /**
   * The default RELATIVE matches the fallback 1 in positionTypeToInt. An unknown code such as 9
   * therefore comes back as 1.
   */
  public static final YogaPositionType positionTypeFromInt(int i) {
    switch (i) {
      case 0:
        return YogaPositionType.STATIC;
      case 1:
        return YogaPositionType.RELATIVE;
      case 2:
        return YogaPositionType.ABSOLUTE;
      default:
        return YogaPositionType.RELATIVE;
    }
  }
}
