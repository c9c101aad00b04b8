// Stand-in for the layout engine's display mode (the engine is not served).
package com.dorrobex.third.yoga;

public enum YogaDisplay {
    FLEX, NONE
}
