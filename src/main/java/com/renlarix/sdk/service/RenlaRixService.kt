/*
 * Base of the SDK's services: init runs initServiceImpl and reports whether it worked, reset
 * runs resetImpl so that the service can start again.
 */
package com.renlarix.sdk.service

abstract class RenlaRixService {

    fun init(completeAction: (RenlaRixService, Boolean) -> Unit = { _, _ -> }) {
        initServiceImpl(completeAction)
    }

    fun reset() {
        resetImpl()
    }

    protected abstract fun initServiceImpl(completeAction: (RenlaRixService, Boolean) -> Unit)

    protected abstract fun resetImpl()
}
