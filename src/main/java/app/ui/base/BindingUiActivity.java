/*
 * Activity base on the ads library's UI activity. It passes its context through LanguageProvider,
 * makes the subclass's inflated view binding the content in onCreate, then runs setupViews and
 * setupListeners. Back presses go through an EventRegistry of type 1 to handleBack. Unlike
 * BaseAdsActivity, it leaves the window title and fullscreen flags untouched.
 */
package app.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.core.adslib.sdk.iap.app.base.BaseAppUI;

import language.LanguageProvider;

public abstract class BindingUiActivity<VB extends ViewBinding> extends BaseAppUI {
    public VB binding;

    @NonNull
    public abstract ViewBinding inflateBinding(@NonNull LayoutInflater layoutInflater);

    public abstract void handleBack();

    public abstract void setupViews();

    public abstract void setupListeners();

    @Override // android.app.Activity
    public final void attachBaseContext(@NonNull Context context) {
        super.attachBaseContext(LanguageProvider.localizeContext(context));
    }

    @Override // android.app.Activity
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        this.binding = (VB) inflateBinding(getLayoutInflater());
        setContentView(this.binding.getRoot());
        setupViews();
        setupListeners();
        // Type 1 makes EventRegistry cast its payload to BindingUiActivity.
        getOnBackPressedDispatcher().addCallback(this, new EventRegistry(this, 1));
    }
}
