/*
 * Closes the dialog whose button was pressed, whichever button it was, and does nothing else.
 */
package ads.callbacks;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
