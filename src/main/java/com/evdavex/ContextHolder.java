package com.evdavex;

import android.content.Context;

/**
 * Keeps the application context for the library's static helpers. The library's caller calls
 * init once before using them.
 */
public final class ContextHolder {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        return context;
    }
}
