/*
 * inflateBinding makes a bare RecyclerView and wraps it as the binding root, so setupViews can use
 * the list. setupViews builds the presenter and adapter, adds two fixed themes and marks the
 * stored choice. The adapter keeps this fragment. The presenter's view is cleared in onDestroyView
 * so it stops pointing at a destroyed fragment view.
 */
package themes;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velreza.liveradar.weathermap.R;

import app.ui.base.BindingFragment;
import ui.adapter.ThemeAdapter;

/**
 * The notification themes tab: a list of the ongoing notification's looks, the stored one
 * (KEY_TYPE_ONGOING_NOTIFICATION, one-based, 1 until chosen) highlighted. A tap saves another.
 */
public class ThemeSettingsFragment extends BindingFragment<ViewBinding> {
    public ThemeSettingsPresenter presenter;
    public ThemeAdapter adapter;
    public RecyclerView list;

    @Override
    public ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        list = new RecyclerView(inflater.getContext());
        // The lambda supplies ViewBinding's only method, getRoot, returning the list.
        return () -> list;
    }

    @Override
    public void setupViews() {
        presenter = new ThemeSettingsPresenter(requireContext(), this);
        adapter = new ThemeAdapter();
        adapter.fragment = this;
        adapter.items.add(new ThemeItem(R.drawable.img_theme_notification_1));
        adapter.items.add(new ThemeItem(R.drawable.img_theme_notification_2));
        // The stored value is one-based and adapter positions are zero-based. A stored 2 selects
        // the second item, and the default 1 selects the first.
        adapter.selectedPosition = presenter.store.preferences.sharedPreferences.getInt("KEY_TYPE_ONGOING_NOTIFICATION", 1) - 1;
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
    }

    @Override
    public void setupListeners() {
    }

    @Override
    public void onDestroyView() {
        presenter.view = null;
        super.onDestroyView();
    }
}
