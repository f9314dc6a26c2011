/*
 * Notified with a StatsSummary when it is first loaded and again each time it is updated.
 */
package com.ixtefen.app.listener;

import com.ixtefen.data.bean.net.StatsSummary;

public interface BeanListener {

    void onLoaded(StatsSummary bean);

    void onUpdated(StatsSummary bean);
}
