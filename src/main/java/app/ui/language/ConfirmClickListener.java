/*
 * Handles the confirm and cancel buttons of the language dialog. When confirm is pressed and the
 * adapter's selection differs from the saved position, it stores the chosen language's accurate
 * name, position and locale code, applies the locale to the activity, dismisses the dialog and
 * posts a task one second later. In every other case it only dismisses.
 */
package app.ui.language;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import prefs.PreferencesHelper;
import com.google.android.gms.common.util.CollectionUtils;

import java.util.ArrayList;

import app.support.CommonUtils;
import language.LanguageProvider;
import language.LanguageUtils;

public final class ConfirmClickListener implements View.OnClickListener {

    public final LanguageDialogFragment dialog;
    public final int kind;

    // kind 0 applies the selected language, any other kind only dismisses
    public ConfirmClickListener(LanguageDialogFragment dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        LanguageDialogFragment d = this.dialog;
        switch (kind) {
            case 0:
                // The selection is the adapter's current position, which the item click listeners
                // update.
                int selected = d.adapter.selectedPosition;
                String[] langCodes = LanguageProvider.LANGUAGES;
                // Compares against the saved position, with 0 when nothing is saved. An unchanged
                // choice skips all writes and only closes the dialog.
                if (selected != PreferencesHelper.getInstance().sharedPreferences.getInt("KEY_SELECTED_LANGUAGE_POSITION", 0)) {
                    LanguageAdapter langAdapter = d.adapter;
                    int pos = langAdapter.selectedPosition;
                    Context ctx = d.context;
                    ArrayList<String> langList = langAdapter.items;
                    // Uses the label at the selected position. If the list is empty, a string
                    // resource is used instead.
                    String lang = !CollectionUtils.isEmpty(langList)
                            ? langList.get(langAdapter.selectedPosition)
                            : ctx.getString(2131886352);
                    CommonUtils.logDebug(pos);
                    CommonUtils.logDebug(lang);
                    PreferencesHelper.getInstance().putBoolean("IS_REALTIME_DATA_PURCHASE", true);
                    String accurateLanguage = LanguageUtils.getLanguageAccurate(d.context, lang);
                    PreferencesHelper.getInstance().putString("KEY_LANGUAGE_ACCURATE", accurateLanguage);
                    // The helper takes the value first and the key second.
                    PreferencesHelper.getInstance().putInt(pos, "KEY_SELECTED_LANGUAGE_POSITION");
                    String localeCode = LanguageUtils.getLanguageCode(d.context, lang);
                    FragmentActivity act = d.getActivity();
                    PreferencesHelper.getInstance().putString("com.velreza.liveradar.weathermapLANGUAGE_SELECTED", localeCode);
                    // The locale is applied before the dialog is dismissed, using the activity
                    // read just above.
                    LanguageUtils.applyLanguage(act, localeCode);
                    // The activity is read before dismiss(), so the delayed task holds it
                    // regardless of what later happens to the fragment.
                    FragmentActivity fa2 = d.getActivity();
                    d.dismiss();
                    // new Handler() binds to the Looper of the click thread, which is the main
                    // thread, so the task runs there after 1000 ms.
                    new Handler().postDelayed(new com.qonversion.android.sdk.internal.logger.a_2(fa2, 11), 1000L);
                } else {
                    d.dismiss();
                }
                break;
            default:
                d.dismiss();
                break;
        }
    }

}
