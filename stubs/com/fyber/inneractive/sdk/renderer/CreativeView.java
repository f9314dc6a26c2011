/*
 * Stand-in for the DT Exchange (Inneractive) SDK's ad renderers: a plain view of a parsed response's creative (its markup
 * read as HTML text); a tap on it is the ad's click.
 */
package com.fyber.inneractive.sdk.renderer;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.fyber.inneractive.sdk.response.e;

public final class CreativeView {
	private CreativeView() {
	}

	public static View create(Context context, e response, View.OnClickListener onClick) {
		TextView view = new TextView(context);
		view.setText(Html.fromHtml(response.body));
		view.setOnClickListener(onClick);
		return view;
	}
}
