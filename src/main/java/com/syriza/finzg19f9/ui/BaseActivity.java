/*
 * onCreate fixes the order: layout from initContentView, then reflective binding against the
 * content view, then the optional ad control, then init. Subclasses can therefore use viewBinding
 * and adControl inside init. loginOrVip sends a user with no stored id to LoginActivity and
 * otherwise shows KyLoading. startWithSpot opens a screen with a spot's title and url as extras.
 */
package com.syriza.finzg19f9.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.rqenergy.jjdt.R;
import com.syriza.finzg19f9.net.CacheUtils;
import com.syriza.finzg19f9.net.common.vo.ScenicSpotVO;

import common.main.base.dialog.KyLoading;

import java.lang.reflect.ParameterizedType;

/**
 * Sets the layout that initContentView names, binds it to the VB type argument as viewBinding,
 * then calls init.
 */
public abstract class BaseActivity<VB> extends FragmentActivity {

    public VB viewBinding;
    public AdHelper.Control adControl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initContentView(savedInstanceState));
        // android.R.id.content is the frame holding the inflated layout, so the binding's lookups
        // reach every view of it.
        viewBinding = bind(this, findViewById(android.R.id.content));
        if (isUseAdControl()) {
            // adControl stays null unless a subclass overrides isUseAdControl to return true.
            adControl = new AdHelper.Control();
        }
        init();
    }

    public abstract int initContentView(Bundle savedInstanceState);

    public abstract void init();

    public boolean isUseAdControl() {
        return false;
    }

    /**
     * Needs a tv_title view in the current layout, so it can only be called after setContentView,
     * as from init.
     */
    public void setCustomTitle(String title) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
    }

    public void loginOrVip() {
        // An empty stored user id, which is the default, counts as not logged in.
        if (TextUtils.isEmpty(CacheUtils.getLoginData().getUserId())) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            new KyLoading(this).show();
        }
    }

    static void startWithSpot(Context context, Class<?> screen, ScenicSpotVO vo) {
        context.startActivity(new Intent(context, screen).putExtra("title", vo.getTitle()).putExtra("url", vo.getUrl()));
    }

    /**
     * Calls the static bind(View) of the binding class that the owner's class (or the first
     * generic class above it) names as its type argument.
     */
    @SuppressWarnings("unchecked")
    static <VB> VB bind(Object owner, View root) {
        Class<?> type = owner.getClass();
        // Walks up from the runtime class until a superclass is declared with type arguments. For
        // AddressSearchActivity the first check already finds
        // BaseActivity<ActivityAddressSearchBinding>.
        while (!(type.getGenericSuperclass() instanceof ParameterizedType)) {
            type = type.getSuperclass();
        }
        // Takes the first type argument, which must be a concrete class with a public static
        // bind(View); a type variable there would fail this cast.
        Class<?> binding = (Class<?>) ((ParameterizedType) type.getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            return (VB) binding.getMethod("bind", View.class).invoke(null, root);
        } catch (ReflectiveOperationException e) {
            // A missing method or failed call becomes an unchecked exception, so onCreate fails at
            // once instead of leaving viewBinding null.
            throw new IllegalStateException("cannot bind " + binding, e);
        }
    }
}
