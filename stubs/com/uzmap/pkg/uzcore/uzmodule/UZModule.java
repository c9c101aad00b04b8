// Stand-in for the APICloud engine's module base class: a module is built on the page that loads it.
package com.uzmap.pkg.uzcore.uzmodule;

import android.app.Activity;
import android.content.Context;

import com.uzmap.pkg.uzcore.UZWebView;

public class UZModule {
    private final UZWebView webView;

    public UZModule(UZWebView webView) {
        this.webView = webView;
    }

    /** The page's context when it is an Activity, else null. */
    public Activity activity() {
        Context context = context();
        return context instanceof Activity ? (Activity) context : null;
    }

    public Context context() {
        return webView.getContext();
    }
}
