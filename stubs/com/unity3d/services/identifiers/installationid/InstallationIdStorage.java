// Stand-in for Unity Services' InstallationIdStorage: where the installation id is kept.
package com.unity3d.services.identifiers.installationid;

public interface InstallationIdStorage {
    String getInstallationId();

    void setInstallationId(String id);
}
