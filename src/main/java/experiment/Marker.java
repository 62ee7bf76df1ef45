package experiment;

/**
 * Marks the builder's constructor; no instance is ever made.
 */
public final class Marker {
    private Marker() {
    }
}
