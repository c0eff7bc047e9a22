/*
 * Supplies the widget preview cards for the widget list. inflateItem builds a PreviewItemBinding
 * from the card layout. bindItem fills each card's two images and attaches an ItemClickListener of
 * kind 1 that points back to this delegate. That listener reads context, presenter and items from
 * here to log the click, then either opens the config screen or asks the fragment to show its
 * widget view.
 */
package ui.adapter;


import android.app.Activity;
import android.content.Context;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;

import com.bumptech.glide.RequestManager;
import com.velreza.liveradar.weathermap.BaseApplication;

import app.binding.PreviewItemBinding;
import app.ui.base.BindingListAdapter;
import helper.AppHelper;
import app.widget2.WidgetListFragment;
import widget.config.WidgetInfo;

public final class PreviewItemDelegate extends BindingListAdapter {
    public final Context context;
    public final WidgetListFragment presenter;

    public PreviewItemDelegate(Context context, WidgetListFragment presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public final void bindItem(ViewBinding itemBinding, Object item, int position) {
        PreviewItemBinding binding = (PreviewItemBinding) itemBinding;
        WidgetInfo widgetInfo = (WidgetInfo) item;
        // Tải ảnh preview
        Context applicationContext = BaseApplication.instance.getApplicationContext();
        ImageView preview = binding.preview;
        // Every card's preview loads this same drawable; the item's own data sets only the icon
        // below.
        Integer imageRes = 2131165606;
        // The preview request is skipped when the application context is null.
        if (applicationContext != null) {
            try {
                // The image loads into the preview view with a placeholder and center-crop. Any
                // exception while the request is built is caught and printed, so binding still
                // goes on to the icon and the click handler.
                RequestManager requestManager = Glide.with(applicationContext);
                requestManager.load(imageRes).placeholder(2131034163).centerCrop().into(preview);
            } catch (OutOfMemoryError e) {
                System.gc();
                ((Activity) applicationContext).finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The icon comes from the entry at position in items, which is the row being bound.
        AppHelper.loadImageResource(BaseApplication.instance.getApplicationContext(), binding.icon, ((WidgetInfo) items.get(position)).resId);
        binding.card.setOnClickListener(new ItemClickListener(position, 1, this));
    }

    @Override
    public final ViewBinding inflateItem(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(2131493033, parent, false);
        CardView card = (CardView) view;
        // missingId records which child lookup failed, so the exception names it. It starts at the
        // icon id and moves to the preview id once the icon is found.
        int missingId = 2131296892;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(view, 2131296892);
        if (icon != null) {
            missingId = 2131296900;
            ImageView preview = (ImageView) ViewBindings.findChildViewById(view, 2131296900);
            if (preview != null) {
                // The card is passed twice, once as the binding root and once as the card field.
                return new PreviewItemBinding(card, card, icon, preview);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
