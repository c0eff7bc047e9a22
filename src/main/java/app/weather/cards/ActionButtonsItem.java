/*
 * Builds a two-button action card from a fixed layout and hooks each button to an
 * ActionClickListener that holds this item and an action code. inflateBinding must find both
 * buttons, star first and then share, or it throws a NullPointerException naming the missing one.
 */
package app.weather.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.binding.ActionButtonsBinding;
import app.ui.base.BindingFrameView;
import androidx.viewbinding.ViewBinding;
import app.util.common.ViewFinder;

public final class ActionButtonsItem extends BindingFrameView {

    /**
     * Kept so ActionClickListener can start activities from it when a button is tapped.
     */
    public final Context context;

    public ActionButtonsItem(Context context) {
        super(context);
        this.context = context;
        inflateLayout();
    }

    @Override
    public int getLayoutId() {
        return 2131493212;
    }

    /**
     * Share gets code 0 and star gets 1. ActionClickListener treats 0 as share and any other value
     * as rate, so star opens the rate flow.
     */
    @Override
    public void setupViews() {
        ((ActionButtonsBinding) binding).bShare.setOnClickListener(new ActionClickListener(this, 0));
        ((ActionButtonsBinding) binding).bStar.setOnClickListener(new ActionClickListener(this, 1));
    }

    @Override
    public ViewBinding inflateBinding(LayoutInflater layoutInflater) {
        View rootView = layoutInflater.inflate(this.getLayoutId(), null, false);
        // id is set before each lookup, so the message thrown below names the view whose lookup
        // returned null.
        int id = 2131296957;
        LinearLayout bStar = (LinearLayout) ViewFinder.findChildViewById(rootView, 2131296957);
        if (bStar != null) {
            id = 2131296958;
            LinearLayout bShare = (LinearLayout) ViewFinder.findChildViewById(rootView, 2131296958);
            if (bShare != null) {
                LinearLayout rootLayout = (LinearLayout) rootView;
                return new ActionButtonsBinding(rootLayout, bStar, bShare);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
