/*
 * Registry slot 6: adds the user data query (UserData.getQuery) to the URL builder's extra params,
 * one entry per query parameter; with no user data set nothing is added.
 */
package com.fyber.offerwall;

import android.net.Uri;

import com.fyber.user.UserData;
import com.fyber.utils.StringUtils;

import java.util.HashMap;

public final class UserDataInterceptor implements RequestConfigurer {
    @Override
    public final void configure(final OfferwallRequest request, final RequestContext context) {
        String query = UserData.getQuery();
        if (StringUtils.isEmpty(query)) {
            return;
        }
        Uri userData = Uri.parse("?" + query);
        RequestUrlBuilder urlBuilder = context.controller;
        if (urlBuilder.extraParams == null) {
            urlBuilder.extraParams = new HashMap<>();
        }
        for (String name : userData.getQueryParameterNames()) {
            urlBuilder.extraParams.put(name, userData.getQueryParameter(name));
        }
    }
}
