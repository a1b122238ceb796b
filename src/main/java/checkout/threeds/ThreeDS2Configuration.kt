/*
 * Holds the 3DS2 payment configuration. The Builder collects the locale, environment and client
 * key through its base constructors, and buildConfiguration hands the builder to the private
 * constructor, which forwards those three values to the base Configuration. The parcel constructor
 * and CREATOR rebuild an instance from a Parcel.
 */
package checkout.threeds

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.adyen.checkout.core.api.Environment as PaymentEnvironment
import java.util.Locale
import com.adyen.checkout.components.base.BaseConfigurationBuilder as PaymentConfigurationBuilder
import com.adyen.checkout.components.base.Configuration as PaymentConfiguration

/**
 * Configuration parameters for 3DS 2.0 payments.
 */
public class ThreeDS2Configuration :
    PaymentConfiguration {

    /**
     * Private, so instances come only from Builder.buildConfiguration or the parcel creator.
     */
    @JvmOverloads
    private constructor(builder: Builder) : super(
        builder.shopperLocale,
        builder.environment,
        builder.clientKey
    )

    /**
     * Called only by CREATOR; the base class reads the parcelled values.
     */
    private constructor(parcel: Parcel) : super(parcel)

    /**
     * Builder for [ThreeDS2Configuration].
     */
    public class Builder : PaymentConfigurationBuilder {

        @JvmOverloads
        public constructor(context: Context, clientKey: String) : super(
            context,
            clientKey
        )

        @JvmOverloads
        public constructor(shopperLocale: Locale, environment: PaymentEnvironment, clientKey: String) : super(
            shopperLocale,
            environment,
            clientKey
        )

        // Hands an existing configuration to the base builder as its starting point.
        public constructor(configuration: ThreeDS2Configuration) : super(configuration)

        override fun buildConfiguration(): PaymentConfiguration {
            return ThreeDS2Configuration(this)
        }
    }

    internal companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ThreeDS2Configuration> {

            override fun createFromParcel(parcel: Parcel): ThreeDS2Configuration {
                return ThreeDS2Configuration(parcel)
            }

            // Returns an all-null array of the requested size, as Parcelable.Creator requires.
            override fun newArray(size: Int): Array<ThreeDS2Configuration?> {
                return arrayOfNulls(size)
            }
        }
    }
}
