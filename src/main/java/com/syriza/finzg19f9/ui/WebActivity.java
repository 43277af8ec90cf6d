/*
 * Shows a spot's page. startMe goes through BaseActivity.startWithSpot, and init reads the "title"
 * and "url" extras, sets the title and loads the url. The plain WebViewClient keeps followed links
 * inside the WebView instead of handing them to another app.
 */
package com.syriza.finzg19f9.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebViewClient;

import com.rqenergy.jjdt.R;
import com.syriza.finzg19f9.databinding.ActivityWebBinding;
import com.syriza.finzg19f9.net.common.vo.ScenicSpotVO;

public class WebActivity extends BaseActivity<ActivityWebBinding> {

    public static void startMe(Activity activity, ScenicSpotVO vo) {
        startWithSpot(activity, WebActivity.class, vo);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_web;
    }

    @Override
    public void init() {
        setCustomTitle(getIntent().getStringExtra("title"));
        viewBinding.webView.setWebViewClient(new WebViewClient());
        viewBinding.webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
