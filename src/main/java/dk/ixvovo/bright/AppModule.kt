/*
 * Registers every dependency the app resolves through Koin, as passed to startKoin by App. The
 * Gson single feeds the Retrofit single, and most api services are built once through
 * BindingAdapters.retry(...).resolve. The rest come from factory definitions that run anew on each
 * injection. Two api types are registered twice under names, so callers must ask for them with
 * named(...). The remaining managers and repositories are singleOf constructor references, whose
 * parameters Koin fills from these same definitions; those marked createdAtStart are built while
 * startKoin runs rather than on first use.
 */
package dk.ixvovo.bright

import api.ChargingSessionApi
import api.ConsumptionApi
import api.CustomerLoginApi
import api.CustomerProfileApi
import api.DateTypeAdapter
import api.FlexApi
import api.FlexConnectorApi
import api.InstallationApi
import api.NewsApi
import api.PaymentApi
import api.PowerMarketApi
import api.PriceApi
import api.RemoteSessionApi
import api.ResultCallAdapterFactory
import api.RoamingItemApi
import api.RoamingSessionApi
import api.RouteApi
import api.SmartChargingApi
import api.SurchargeApi
import api.SurveyApi
import api.TransactionApi
import api.VersionApi
import app.analytics.AnalyticsTracker
import app.analytics.GsonJsonConverter
import app.analytics.JsonConverter
import app.analytics.MelvarelSession
import app.analytics.TermsManager
import app.analytics.UserSettings
import app.auth.observers.AuthenticationManager
import app.binding.BindingAdapters
import app.carselect.CarSelectionViewModel
import app.charging.IOManager
import app.charging.station.StationRepository
import app.charging.station.SurveyManager
import app.charging2.SnackbarManager
import app.config.FirebaseAnalyticsWrapper
import app.config.FirebaseConnectionManager
import app.config.RemoteConfigManager
import app.consumption.ConsumptionManager
import app.content.ProfileManager
import app.deeplink.DeepLinkParser
import app.di.AppDatabaseSingleton
import app.di.AppForegroundScopeSingleton
import app.di.CustomerProfileApiFactory
import app.di.FactoryG
import app.di.FactoryQ
import app.di.FactoryR
import app.di.FactoryT
import app.di.FlexApiFactory
import app.di.FlexConnectorApiFactory
import app.di.InstallationApiFactory
import app.di.MainScope
import app.di.RetryingFactoryQ
import app.di.TransactionApiFactory
import app.location.LocationRepository
import app.location.MapRepository
import app.location.SelectedCarState
import app.map.ui.MapManager
import app.norrinia.UpdateTokenRepository
import app.power.PowerRepository
import app.roaming.RoamingRepository
import app.roaming.RoamingSessionManager
import app.roaming.RoamingSessionRepository
import app.viewstate.SearchViewState
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dk.ixvovo.bright.session.SessionManager
import featureflags.FeatureFlagManager
import garage.aldevia.CarLocalizationSyncer
import installations.InstallationManager
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import org.koin.core.module.dsl.createdAtStart
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import payment.PaymentRepository
import paymentoptions.PaymentOptionsRepository
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ui.featureflags.FeatureFlagStore
import ui.featureflags.featureFlagOverrides

/**
 * The app's Koin definitions: the singletons its classes inject, and the api services on one
 * Retrofit whose base URL is the setting [baseUrl].
 */
fun appModule(baseUrl: String) = module {
    // Dates in api JSON go through DateTypeAdapter; the Retrofit below takes this same instance
    // through get(), so changing it changes how every api parses.
    single<Gson> { GsonBuilder().registerTypeAdapter(Date::class.java, DateTypeAdapter()).create() }
    // All api services share this base URL and converter; ResultCallAdapterFactory decides which
    // return types the api methods may declare.
    single<Retrofit> {
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(get()))
            .addCallAdapterFactory(ResultCallAdapterFactory())
            .build()
    }
    // Singles are built on first injection, then one instance serves the whole process; the
    // argument to retry differs per api, with login passing 3 where the others pass 2.
    single<VersionApi> { BindingAdapters.retry(2).resolve(VersionApi::class.java) }
    single<CustomerLoginApi> { BindingAdapters.retry(3).resolve(CustomerLoginApi::class.java) }
    single<NewsApi> { BindingAdapters.retry(2).resolve(NewsApi::class.java) }
    // Factory definitions run the named definition again on each injection and give a fresh
    // instance, so nothing is shared between the classes that inject them.
    factory<CustomerProfileApi>(definition = CustomerProfileApiFactory)
    factory<SurchargeApi>(definition = FactoryG)
    factory<InstallationApi>(definition = InstallationApiFactory)
    factory<FlexApi>(definition = FlexApiFactory)
    factory<FlexConnectorApi>(definition = FlexConnectorApiFactory)
    factory<TransactionApi>(definition = TransactionApiFactory)
    factory<PowerMarketApi>(definition = FactoryR)
    factory<RoamingItemApi>(definition = FactoryT)
    // These two PaymentApi definitions differ only by qualifier: an injection without
    // named("PaymentApi") or named("PaymentApiLongTimeout") matches neither, so both names must
    // stay in step with the injecting code.
    factory<PaymentApi>(named("PaymentApi"), definition = FactoryQ)
    factory<PaymentApi>(named("PaymentApiLongTimeout"), definition = RetryingFactoryQ)
    single<RoamingSessionApi>(named("RoamingSessionApi")) { BindingAdapters.retry(2).resolve(RoamingSessionApi::class.java) }
    // This is the same api as the line above, with a second argument, 45L; both are singles, so
    // each name keeps its own instance.
    single<RoamingSessionApi>(named("RoamingSessionApiLongTimeout")) { BindingAdapters.retry(2, 45L).resolve(RoamingSessionApi::class.java) }
    single<ChargingSessionApi> { BindingAdapters.retry(2).resolve(ChargingSessionApi::class.java) }
    single<RemoteSessionApi> { BindingAdapters.retry(2).resolve(RemoteSessionApi::class.java) }
    single<RouteApi> { BindingAdapters.retry(2).resolve(RouteApi::class.java) }
    single<SmartChargingApi> { BindingAdapters.retry(2).resolve(SmartChargingApi::class.java) }
    single<ConsumptionApi> { BindingAdapters.retry(2).resolve(ConsumptionApi::class.java) }
    single<PriceApi> { BindingAdapters.retry(2).resolve(PriceApi::class.java) }
    single<SurveyApi> { BindingAdapters.retry(2).resolve(SurveyApi::class.java) }

    single<JsonConverter> { GsonJsonConverter(get()) }
    // MainScope is registered once, and the CoroutineScope definition hands out that same
    // instance, so injecting either type gives one scope.
    singleOf(::MainScope)
    single<CoroutineScope> { get<MainScope>() }
    // This single is built by AppForegroundScopeSingleton; being a single, its definition runs at
    // most once.
    single(definition = AppForegroundScopeSingleton())
    singleOf(::DeepLinkParser)
    singleOf(::UserSettings)
    singleOf(::FirebaseAnalyticsWrapper)
    singleOf(::MelvarelSession)
    singleOf(::AnalyticsTracker)
    singleOf(::RemoteConfigManager)
    singleOf(::FirebaseConnectionManager)
    singleOf(::FeatureFlagManager)
    // Built at the start, so the stored flag overrides count from then on
    single(createdAtStart = true) { FeatureFlagStore(get(), get(), featureFlagOverrides()) }
    singleOf(::AuthenticationManager)
    singleOf(::ProfileManager)
    single(definition = AppDatabaseSingleton)
    singleOf(::UpdateTokenRepository)
    singleOf(::SelectedCarState)
    singleOf(::LocationRepository)
    // createdAtStart builds this instance while startKoin runs, on the thread that called it,
    // instead of at its first injection.
    singleOf(::MapRepository) { createdAtStart() }
    singleOf(::MapManager)
    // Because this is a single, every class that injects SearchViewState shares one session token
    // and one places client.
    singleOf(::SearchViewState)
    singleOf(::SessionManager) { createdAtStart() }
    singleOf(::SnackbarManager)
    singleOf(::RoamingSessionManager)
    singleOf(::RoamingSessionRepository)
    singleOf(::RoamingRepository)
    singleOf(::SurveyManager)
    singleOf(::InstallationManager)
    singleOf(::IOManager)
    singleOf(::PaymentRepository)
    singleOf(::PaymentOptionsRepository) { createdAtStart() }
    singleOf(::StationRepository) { createdAtStart() }
    singleOf(::ConsumptionManager)
    singleOf(::PowerRepository)
    singleOf(::CarLocalizationSyncer)
    singleOf(::TermsManager)
    // createdAtStart (here and above): constructors that observe live data must run on the main thread
    singleOf(::CarSelectionViewModel) { createdAtStart() }
}
