package app.attribution;

/**
 * Told once attribution has ended, whether it succeeded or failed.
 */
public interface AttributionCallback {
    void onFinished();
}
