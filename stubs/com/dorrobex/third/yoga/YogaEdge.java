// Stand-in for the layout engine's edges (the engine is not served).
package com.dorrobex.third.yoga;

public enum YogaEdge {
    LEFT, TOP, RIGHT, BOTTOM, START, END, HORIZONTAL, VERTICAL, ALL
}
