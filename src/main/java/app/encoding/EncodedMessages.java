package app.encoding;

/*
 * The message types the generated encoders of this package take. The encoders only cast their
 * argument to them; no code of the app builds one.
 */
final class ChargeStatus {
}

final class StationDetails {
}

final class MessageRecord {
}

final class BannerBinding {
}

final class MapMarker {
}

final class PlugState {
}

final class ChargingSettings {
}

final class ChargingSession {
}

final class ReceiptBinding {
}

final class PaymentBinding {
}

final class ChargingBinding {
}

final class ConnectorBinding {
}

final class PowerAggregatorItemBinding {
}

final class ProfileBinding {
}

final class TransactionBinding {
}

final class SessionBinding {
}

final class VehicleBinding {
}

final class AccountBinding {
}

final class NotificationBinding {
}

final class SearchBinding {
}

final class RoamingStationErrorBinding {
}

final class SettingsBinding {
}

final class SchemaMessage3 {
}

final class SchemaMessage3c {
}

final class SchemaMessage4 {
}

final class SchemaMessage4b {
}

final class SchemaMessage4c {
}

final class SchemaMessage5 {
}

final class SchemaMessage5b {
}

final class SchemaMessage6 {
}

final class SchemaMessage6b {
}
