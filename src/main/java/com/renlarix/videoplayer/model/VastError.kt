/*
 * A VAST error with its code, passed to the error tracking macros.
 */
package com.renlarix.videoplayer.model

open class VastError(val errorCode: Int, message: String? = null) : Exception(message)
