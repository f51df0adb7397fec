package app.image.loader;

/**
 * Signal / connection quality shown on the device status screens, best first.
 * The bindings rely on the order: ordinal 0 (EXCELLENT) reads as success/normal, 4 (BAD) as failure.
 */
public enum ConnectionStatus {
    EXCELLENT,
    GOOD,
    FAIR,
    WEAK,
    BAD,
    NOT_AVAILABLE
}
