/*
 * Holds the device fields that go with a user's login or sign-up data. The constructor fills the
 * type, installation id and notification id; the account type is only set afterwards.
 */
package com.drabenex.gamescommon.login.datasource.dto;

import java.io.Serializable;

/**
 * The device a request comes from, as the server reads it (JSON field names).
 */
public class DeviceInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String device_type;
    private String installation_id;
    private String notification_id;
    /**
     * This stays null until setAccount_type runs, since no constructor sets it.
     */
    private String account_type;

    public DeviceInfo() {
    }

    public DeviceInfo(String deviceType, String installationId, String notificationId) {
        this.device_type = deviceType;
        this.installation_id = installationId;
        this.notification_id = notificationId;
    }

    public String getDevice_type() {
        return device_type;
    }

    public String getInstallation_id() {
        return installation_id;
    }

    public String getNotification_id() {
        return notification_id;
    }

    /**
     * The notification id can change after construction, unlike the device type and installation
     * id, which have no setters.
     */
    public void setNotification_id(String notificationId) {
        this.notification_id = notificationId;
    }

    public String getAccount_type() {
        return account_type;
    }

    public void setAccount_type(String accountType) {
        this.account_type = accountType;
    }
}
