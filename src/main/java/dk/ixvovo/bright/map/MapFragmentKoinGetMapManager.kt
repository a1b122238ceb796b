package dk.ixvovo.bright.map

import app.map.ui.MapManager

/**
 * Resolves MapManager via o() for wn.b_2 components, otherwise via getKoin().a.d.
 */
class MapFragmentKoinGetMapManager(
    private val koinComponent: wn.a_2,
    private val qualifier: do_.a_2?,
    private val parameters: (() -> Any)?
) : () -> Any {
    override fun invoke(): Any {
        return (if (koinComponent is wn.b_2)
            koinComponent.o()
        else
            koinComponent.getKoin().a.d)
            .a(parameters, MapManager::class, qualifier)
    }
}
