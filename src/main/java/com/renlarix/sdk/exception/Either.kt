/*
 * A result that is either a value or an error.
 */
package com.renlarix.sdk.exception

sealed class Either<out T, out E> {
    data class Value<out T>(val value: T) : Either<T, Nothing>()
    data class Error<out E>(val error: E) : Either<Nothing, E>()
}
