/*
 * Holds the update descriptor as public fields; each getter returns its field unchanged, so the
 * field and the getter always read the same value.
 */
package com.torrinia.ltrs.appframework.vo;

/**
 * The update descriptor at AppConfig.updateUrl. UpdateType 2 is a forced update.
 */
public class UpdateInfo extends BaseVO {

    public String Version;
    public String Description;
    public String UpgradeUrl;
    public int UpdateType;

    public String getVersion() {
        return Version;
    }

    public String getDescription() {
        return Description;
    }

    public String getUpgradeUrl() {
        return UpgradeUrl;
    }

    public int getUpdateType() {
        return UpdateType;
    }
}
