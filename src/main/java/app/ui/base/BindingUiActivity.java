package app.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.core.adslib.sdk.iap.app.base.BaseAppUI;

import app.ui.language.LanguageWrapper;

public abstract class BindingUiActivity extends BaseAppUI {
    public M0.a_2 binding;

    @NonNull
    public abstract M0.a_2 inflateBinding(@NonNull LayoutInflater layoutInflater);

    public abstract void prepareData();

    public abstract void setupViews();

    public abstract void setupListeners();

    @Override // android.app.Activity
    public final void attachBaseContext(@NonNull Context context) {
        super.attachBaseContext(LanguageWrapper.wrapContext(context));
    }

    @Override // android.app.Activity
    public final void onCreate(@Nullable Bundle bundle) {
        // Unlike BaseAdsActivity, this class changes no window feature or flag.
        super.onCreate(bundle);
        this.binding = inflateBinding(getLayoutInflater());
        setContentView(this.binding.getRoot());
        setupViews();
        setupListeners();
        // Type 1 is used here, where BaseAdsActivity passes 0.
        getOnBackPressedDispatcher().a(this, new EventRegistry(this, 1));
    }
}
