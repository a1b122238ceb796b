/*
 * Holds the detector, language model and result formatter taken from a ResultSource at
 * construction. The fields are final, so each keeps that one reference for life.
 */
package app.encoding;

import app.databinding.ActionBinding;

public final class RecognizerConfig {
    public final SettingsSnapshot detector;
    public final ActionBinding languageModel;
    public final ResultFormatter resultFormatter;

    public RecognizerConfig(ResultSource resultSource) {
        this.detector = resultSource.detector;
        this.languageModel = resultSource.languageModel;
        this.resultFormatter = resultSource.resultFormatter;
    }
}
