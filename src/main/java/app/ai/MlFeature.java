/*
 * Enumerates five machine-learning feature kinds as plain enum constants, without extra data.
 */
package app.ai;

/**
 * ML feature types.
 */
public enum MlFeature {
    FACE_DETECTION,
    SMART_REPLY,
    TRANSLATE,
    ENTITY_EXTRACTION,
    TOXICITY_DETECTION
}
