package dk.ixvovo.bright.map

import app.config.RemoteConfigManager

/**
 * Resolves RemoteConfigManager via o() for a wn.b_2 component, otherwise via getKoin().a.d.
 */
class MapFragmentKoinGetRemoteConfigManager(
    private val koinComponent: wn.a_2,
    private val qualifier: do_.a_2?,
    private val parameters: (() -> Any)?
) : () -> Any {
    override fun invoke(): Any {
        return (if (koinComponent is wn.b_2)
            koinComponent.o()
        else
            koinComponent.getKoin().a.d)
            .a(parameters, RemoteConfigManager::class, qualifier)
    }
}
