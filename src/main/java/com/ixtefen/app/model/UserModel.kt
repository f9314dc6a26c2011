package com.ixtefen.app.model

import com.ixtefen.app.outside.AppEnvironment

/** The signed-in user's balance: the one the login's session record gave (AppEnvironment's limit). */
object UserModel {
    fun getCoinBalance(): Double = AppEnvironment.getLimit()
}
