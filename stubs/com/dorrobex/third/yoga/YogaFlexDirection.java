// Stand-in for the layout engine's flex direction (the engine is not served).
package com.dorrobex.third.yoga;

public enum YogaFlexDirection {
    COLUMN, COLUMN_REVERSE, ROW, ROW_REVERSE
}
