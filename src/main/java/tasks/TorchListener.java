/*
 * Each run reads torchSettings.enabled, so clearing the flag ends the chain at the next run. calls
 * counts the switches, and rounds caps them at rounds * 8.
 */
package tasks;

import android.content.Context;

import app.torch.counted.TorchController;
import util.TorchSettings;

/**
 * Blinks the torch for a notification: each run switches it once, on and off in turn, and posts the
 * next run on the controller's handler. A round is four blinks (eight calls), the controller's own
 * cycle: its ninth call clears "NotiReceived", so the next notification can flash again.
 */
public class TorchListener implements Runnable {

    public final TorchController torchController;
    public final Context context;
    public final TorchSettings torchSettings;
    public final int rounds;
    public int calls;

    public TorchListener(TorchController torchController, Context context, TorchSettings torchSettings, int rounds) {
        this.torchController = torchController;
        this.context = context;
        this.torchSettings = torchSettings;
        this.rounds = rounds;
    }

    @Override
    public void run() {
        // Example with rounds 2: calls 0 to 15 switch the torch, then the run that sees calls 16
        // posts nothing more. calls is never reset, so an instance blinks through its rounds only
        // once.
        if (!torchSettings.enabled || calls >= rounds * 8) {
            return;
        }
        // Even calls switch on, odd calls off, so the last call leaves the torch off.
        torchController.turnFlash(context, calls % 2 == 0);
        calls++;
        // A longer pause after each round.
        torchController.mainHandler.postDelayed(this, calls % 8 == 0 ? 1000L : 200L);
    }
}
