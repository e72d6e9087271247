package nulls

/**
 * Single stateless instance for anywhere a () -> Any? yielding null is needed.
 */
object NullLambda : () -> Any? {
    // always return null
    override operator fun invoke(): Any? {
        return null
    }
}
