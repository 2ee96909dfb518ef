/*
 * Shows a DialogFragment through a transaction committed with commitAllowingStateLoss, and passes
 * its dismissal on to one listener. Before committing, showAllowingLoss uses reflection to set the
 * two DialogFragment flags that show() sets, so a later dismissal behaves as it would after
 * show(). The outside-touch choice is stored in a field because the dialog may not exist yet when
 * the setter runs. onStart applies it once the dialog does exist.
 */
package androidx.fragment.app;

import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * DialogFragment that can be shown after the host saved its state, and that reports its dismissal
 * to one listener. It lives in the fragment package beside DialogFragment, whose show() flags it
 * sets before committing.
 */
public class ExposedDialogFragment extends DialogFragment {

    private DialogInterface.OnDismissListener onDismissListening;
    /** Applied to the dialog once it exists; null keeps the theme's. */
    private Boolean canceledOnTouchOutside;

    /**
     * Like show(), but commits allowing state loss. A dialog that is already added is not added
     * again.
     */
    public void showAllowingLoss(@NonNull FragmentManager manager, @Nullable String tag) {
        if (isAdded()) return;
        try {
            // show() sets mDismissed to false and mShownByMe to true. If either lookup or write
            // fails, the trace is printed and the fragment is still added.
            java.lang.reflect.Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.setBoolean(this, false);
            java.lang.reflect.Field shown = DialogFragment.class.getDeclaredField("mShownByMe");
            shown.setAccessible(true);
            shown.setBoolean(this, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    public ExposedDialogFragment setCanceledOnTouchOutside(boolean cancel) {
        canceledOnTouchOutside = cancel;
        // When the dialog already exists the change applies at once; otherwise onStart applies the
        // stored value.
        if (getDialog() != null) getDialog().setCanceledOnTouchOutside(cancel);
        return this;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (canceledOnTouchOutside != null && getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(canceledOnTouchOutside);
        }
    }

    public ExposedDialogFragment setOnDismissListening(DialogInterface.OnDismissListener listener) {
        // Replaces any earlier listener; null turns the forwarding off.
        this.onDismissListening = listener;
        return this;
    }

    public void hideView(View... views) {
        for (View v : views) if (v != null) v.setVisibility(View.GONE);
    }

    public void showView(View... views) {
        for (View v : views) if (v != null) v.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // DialogFragment's own dismissal handling runs before the listener sees the dialog.
        super.onDismiss(dialog);
        if (onDismissListening != null) {
            onDismissListening.onDismiss(dialog);
        }
    }
}
