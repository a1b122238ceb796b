/*
 * A marker annotation that is kept only in source and is never visible at runtime.
 */
package dk.ixvovo.bright.map.model

@Retention(AnnotationRetention.SOURCE)
annotation class PoiType
