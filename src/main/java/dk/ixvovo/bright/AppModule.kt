package dk.ixvovo.bright

import api.CustomerLoginApi
import api.CustomerProfileApi
import api.DateTypeAdapter
import api.NewsApi
import api.ResultCallAdapterFactory
import api.SurchargeApi
import api.VersionApi
import app.analytics.AnalyticsTracker
import app.analytics.GsonJsonConverter
import app.analytics.JsonConverter
import app.analytics.MelvarelSession
import app.analytics.TermsManager
import app.analytics.UserSettings
import app.binding.BindingAdapters
import app.auth.observers.AuthenticationManager
import app.config.FirebaseAnalyticsWrapper
import app.config.FirebaseConnectionManager
import app.config.RemoteConfigManager
import app.content.ProfileManager
import app.deeplink.DeepLinkParser
import app.di.AppForegroundScopeSingleton
import app.di.CustomerProfileApiFactory
import app.di.FactoryG
import app.di.MainScope
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import featureflags.FeatureFlagManager
import kotlinx.coroutines.CoroutineScope
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Date

/**
 * The app's Koin definitions: the singletons its classes inject, and the api services on one
 * Retrofit whose base URL is the setting [baseUrl].
 */
fun appModule(baseUrl: String) = module {
    single<Gson> { GsonBuilder().registerTypeAdapter(Date::class.java, DateTypeAdapter()).create() }
    single<Retrofit> {
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(get()))
            .addCallAdapterFactory(ResultCallAdapterFactory())
            .build()
    }
    single<VersionApi> { BindingAdapters.retry(2).resolve(VersionApi::class.java) }
    single<CustomerLoginApi> { BindingAdapters.retry(3).resolve(CustomerLoginApi::class.java) }
    single<NewsApi> { BindingAdapters.retry(2).resolve(NewsApi::class.java) }
    factory<CustomerProfileApi>(definition = CustomerProfileApiFactory)
    factory<SurchargeApi>(definition = FactoryG)

    single<JsonConverter> { GsonJsonConverter(get()) }
    singleOf(::MainScope)
    single<CoroutineScope> { get<MainScope>() }
    single(definition = AppForegroundScopeSingleton())
    singleOf(::DeepLinkParser)
    singleOf(::UserSettings)
    singleOf(::FirebaseAnalyticsWrapper)
    singleOf(::MelvarelSession)
    singleOf(::AnalyticsTracker)
    singleOf(::RemoteConfigManager)
    singleOf(::FirebaseConnectionManager)
    singleOf(::FeatureFlagManager)
    singleOf(::AuthenticationManager)
    singleOf(::ProfileManager)
    singleOf(::TermsManager)
}
