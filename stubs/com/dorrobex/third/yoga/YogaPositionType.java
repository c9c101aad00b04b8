// Stand-in for the layout engine's position type (the engine is not served).
package com.dorrobex.third.yoga;

public enum YogaPositionType {
    STATIC, RELATIVE, ABSOLUTE
}
