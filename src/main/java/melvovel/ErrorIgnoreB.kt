package melvovel

/**
 * Callback that accepts a Throwable and discards it, doing nothing when invoked.
 */
object ErrorIgnoreB : Function1<Throwable, Unit> {
    override operator fun invoke(e: Throwable) {
        ignoreError(e)
    }

    fun ignoreError(@Suppress("UNUSED_PARAMETER") e: Throwable) {
        // Errors are deliberately ignored.
    }
}
