/*
 * A mutable flag holder; TorchListener reads enabled on every run.
 */
package util;

/**
 * Settings of one torch blink run; the run goes on only while enabled.
 */
public class TorchSettings {
    public boolean enabled;
}
