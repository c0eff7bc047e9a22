/*
 * Base fragment. It inflates its subclass's view binding in onCreateView, then calls setupViews
 * and setupListeners in onViewCreated, once the view exists. When hosted by a BaseAdsActivity it
 * keeps that activity and forwards onChildBack to it.
 */
package app.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import app.support.CommonUtils;

public abstract class BindingFragment<VB extends ViewBinding> extends Fragment implements UiLifecycle {
    public VB binding;
    /**
     * Null unless the host context is a BaseAdsActivity. It is set in onAttach and this class
     * never clears it.
     */
    public BaseAdsActivity activity;

    @Override // app.ui.base.UiLifecycle
    public void onChildBack() {
        // Nothing happens without such a host. The activity's own onChildBack is empty unless its
        // subclass overrides it.
        BaseAdsActivity baseAdsActivity = this.activity;
        if (baseAdsActivity != null) {
            baseAdsActivity.onChildBack();
        }
    }

    public void onFragmentBack() {
        CommonUtils.logDebug("onBackFragment");
    }

    @NonNull
    public abstract ViewBinding inflateBinding(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup);

    public abstract void setupListeners();

    public abstract void setupViews();

    @Override // androidx.fragment.app.Fragment
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof BaseAdsActivity) {
            this.activity = (BaseAdsActivity) context;
        }
    }

    @Override // androidx.fragment.app.Fragment
    @NonNull
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // Replaced on every view creation; this class never nulls it when the view is destroyed.
        this.binding = (VB) inflateBinding(layoutInflater, viewGroup);
        return this.binding.getRoot();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        // Runs after onCreateView has returned the root, so getView() is available here.
        setupViews();
        setupListeners();
    }
}
