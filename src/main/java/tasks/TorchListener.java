package tasks;

import android.content.Context;

import app.torch.counted.TorchController;
import util.TorchSettings;

/**
 * Blinks the torch for a notification (placeholder, see the notification-flash issue).
 */
public class TorchListener implements Runnable {

    public final TorchController torchController;
    public final Context context;
    public final TorchSettings torchSettings;
    public final int blinks;

    public TorchListener(TorchController torchController, Context context, TorchSettings torchSettings, int blinks) {
        this.torchController = torchController;
        this.context = context;
        this.torchSettings = torchSettings;
        this.blinks = blinks;
    }

    @Override
    public void run() {
    }
}
