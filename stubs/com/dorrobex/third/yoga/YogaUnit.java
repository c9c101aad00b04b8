// Stand-in for the layout engine's value units (the engine is not served).
package com.dorrobex.third.yoga;

public enum YogaUnit {
    UNDEFINED, POINT, PERCENT, AUTO
}
