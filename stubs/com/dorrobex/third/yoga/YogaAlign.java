// Stand-in for the layout engine's alignment (the engine is not served).
package com.dorrobex.third.yoga;

public enum YogaAlign {
    AUTO, FLEX_START, CENTER, FLEX_END, STRETCH, BASELINE, SPACE_BETWEEN, SPACE_AROUND
}
