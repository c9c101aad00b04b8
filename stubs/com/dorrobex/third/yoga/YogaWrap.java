// Stand-in for the layout engine's wrap mode (the engine is not served).
package com.dorrobex.third.yoga;

public enum YogaWrap {
    NO_WRAP, WRAP, WRAP_REVERSE
}
