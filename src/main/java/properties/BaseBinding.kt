package properties

/**
 * Holds the values a shimmer ray's interpolation runs through.
 */
class BaseBinding(val values: Array<Float>)
