/*
 * A dialog using the app theme that only shows the ad-loading layout, inflated in onCreate.
 */
package app.rating;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.elrotia.color.flashlight.musiclighting.alarmclock.R;

public final class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context, R.style.AppTheme);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_prepair_loading_ads);
    }
}
