/*
 * Supplies a fixed map of custom parameters through ParamsProvider.
 */
package com.fyber.offerwall

class CustomParamsProvider(
    private val customParams: Map<String, String>
) : ParamsProvider {

    override fun getParams() = customParams

}
