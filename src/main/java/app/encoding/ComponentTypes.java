package app.encoding;

/*
 * The types of the fields of this package's holders and records (ClientComponentsBuilder,
 * ImmutableComponents, RecognizerConfig, the page record and the record options). The holders
 * only store and copy references to them; no code of the app makes one.
 */
final class RecordSource {
}

final class ResultPayload {
}

final class FixedList {
}

final class PageRecord {
}

final class ComponentLogger {
}

final class Cache {
}

final class NetworkChargingLayoutBinding {
}

final class SettingsSnapshot {
}

final class ResultFormatter {
}

/** The configuration an encoder registry starts from. */
final class EncoderConfig {
}

/** The common base of the generated value builders. */
abstract class BuilderBase {
}
