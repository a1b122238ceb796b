package app.encoding;

/**
 * Mutable holder for one ResultPayload, which is null until assigned.
 */
public final class ResultHolder {
    public ResultPayload result;
}
