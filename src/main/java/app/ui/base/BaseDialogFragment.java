package app.ui.base;

import androidx.fragment.app.DialogFragment;

/** Base of the app's hand-built dialogs, which inflate their own views in onCreateView. */
public abstract class BaseDialogFragment extends DialogFragment {
}
