/*
 * Holds the WebView of the web screen, looked up by id from the root given to bind.
 */
package com.syriza.finzg19f9.databinding;

import android.view.View;
import android.webkit.WebView;

import com.rqenergy.jjdt.R;

public final class ActivityWebBinding {
    public final WebView webView;

    private ActivityWebBinding(View root) {
        webView = root.findViewById(R.id.web_view);
    }

    public static ActivityWebBinding bind(View root) {
        return new ActivityWebBinding(root);
    }
}
