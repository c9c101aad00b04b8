// Stand-in for the layout engine's overflow mode (the engine is not served).
package com.dorrobex.third.yoga;

public enum YogaOverflow {
    VISIBLE, HIDDEN, SCROLL
}
