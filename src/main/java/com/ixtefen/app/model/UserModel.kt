package com.ixtefen.app.model

/** The signed-in user's balances as the last user-info response gave them. */
object UserModel {
    @JvmField
    var coinBalance: Double = 0.0

    fun getCoinBalance(): Double = coinBalance
}
