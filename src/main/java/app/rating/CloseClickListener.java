/*
 * Finishes the host activity and dismisses the rate dialog on a close tap; the dialog's host must
 * be an ActivityHolder or the cast throws.
 */
package app.rating;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final RateDialog dialog;

    public CloseClickListener(RateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ((ActivityHolder) dialog.host).activity.finish();
        dialog.dismiss();
    }
}
