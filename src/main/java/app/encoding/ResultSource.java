package app.encoding;

import app.databinding.ActionBinding;

/**
 * Mutable holder of the three parts RecognizerConfig copies.
 */
public final class ResultSource {
    public SettingsSnapshot detector;
    public ActionBinding languageModel;
    public ResultFormatter resultFormatter;
}
