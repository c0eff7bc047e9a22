/*
 * Backs a view pager in one of two modes set by the constructor. Kind 0 serves three fixed tabs
 * for the theme and widgets screen, each a new fragment with empty arguments and a title from the
 * activity's resources. Kind 1 serves one preview fragment per entry in an internal list, passing
 * the entry as a serializable argument. data holds the activity in mode 0 and the list in mode 1,
 * and every method casts it by kind.
 */
package ui.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.velreza.liveradar.weathermap.theme.ThemeWidgetsActivity;

import java.util.ArrayList;

import app.forecast.ui.WidgetPreview;
import app.forecast.ui.WidgetPreviewFragment;
import ui.iconset.IconSetFragment;
import themes.ThemeSettingsFragment;
import app.widget2.WidgetListFragment;

public final class TabPagerAdapter extends FragmentStatePagerAdapter {
    // 0: theme and widget tabs, 1: widget previews
    public final int kind;
    /**
     * The activity in mode 0 and the ArrayList of previews in mode 1.
     */
    public final Object data;

    public TabPagerAdapter(FragmentManager fm, ThemeWidgetsActivity activity) {
        super(fm);
        kind = 0;
        data = activity;
    }

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
        kind = 1;
        // The list starts empty, so getCount returns 0 until entries are added to data.
        data = new ArrayList<WidgetPreview>();
    }

    @Override
    public final int getCount() {
        return switch (kind) {
            case 0 -> 3;
            default -> ((ArrayList<WidgetPreview>) data).size();
        };
    }

    @Override
    public final Fragment getItem(int position) {
       switch (kind) {
           case 0 -> {
               Fragment fragment;
               switch (position) {
                   case 0:
                       // Tab order is widget list, theme settings, icon set; getPageTitle uses the
                       // same positions.
                       fragment = new WidgetListFragment();
                       fragment.setArguments(new Bundle());
                       break;
                   case 1:
                       fragment = new ThemeSettingsFragment();
                       fragment.setArguments(new Bundle());
                       break;
                   case 2:
                       fragment = new IconSetFragment();
                       fragment.setArguments(new Bundle());
                       break;
                   default:
                       // Positions outside 0 to 2 get a plain Fragment, although getCount reports
                       // only 3 tabs in this mode.
                       fragment = new Fragment();
                       break;

               }
               return fragment;
           }
           default -> {
               // Each call builds a new fragment from the entry at position; the state pager
               // adapter decides when to call this and when to restore a saved fragment.
               WidgetPreview preview = ((ArrayList<WidgetPreview>) data).get(position);
               Fragment fragment = new WidgetPreviewFragment();
               Bundle bundle = new Bundle();
               bundle.putSerializable("KEY_PREVIEW_WIDGETS", preview);
               fragment.setArguments(bundle);
               return fragment;
           }
       }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Context context;
        return switch (kind) {
            case 0 -> {
                context = ((ThemeWidgetsActivity) data);
                yield switch (position) {
                    case 0 -> context.getResources().getString(2131886630);
                    case 1 -> context.getResources().getString(2131886475);
                    case 2 -> context.getResources().getString(2131886426);
                    // Positions outside the three tabs get an empty title.
                    default -> "";
                };
            }
            // Preview pages use the superclass title.
            default -> super.getPageTitle(position);
        };
    }

}
