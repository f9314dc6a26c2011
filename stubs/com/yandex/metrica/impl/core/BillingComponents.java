/* Stand-in for Metrica's (Play Billing v4) billing components. */
package com.yandex.metrica.impl.core;

import java.util.concurrent.Executor;

public interface BillingComponents {
    Executor getUiExecutor();

    BillingInfoSender getBillingInfoSender();

    BillingInfoManager getBillingInfoManager();

    UpdatePolicy getUpdatePolicy();

    Executor getWorkerExecutor();
}
