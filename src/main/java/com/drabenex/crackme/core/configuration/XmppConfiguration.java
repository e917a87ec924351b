package com.drabenex.crackme.core.configuration;

/**
 * Transport settings given to CrackMe.init: XMPP host and port, the domain of the chat's JIDs,
 * the attachments upload URL and the identifiers sent when signing in.
 */
public class XmppConfiguration {

    private static String endpoint;
    private static String attachmentsEndPoint;
    private static int port;
    private static String deviceId;
    private static String applicationId;
    private static String serviceName;

    public static void init(String endpoint, String attachmentsEndPoint, int port, String deviceId, String applicationId, String serviceName) {
        XmppConfiguration.endpoint = endpoint;
        XmppConfiguration.attachmentsEndPoint = attachmentsEndPoint;
        XmppConfiguration.port = port;
        XmppConfiguration.deviceId = deviceId;
        XmppConfiguration.applicationId = applicationId;
        XmppConfiguration.serviceName = serviceName;
    }

    public static String getEndpoint() {
        return endpoint;
    }

    public static String getAttachmentsEndPoint() {
        return attachmentsEndPoint;
    }

    public static int getPort() {
        return port;
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public static String getApplicationId() {
        return applicationId;
    }

    public static String getServiceName() {
        return serviceName;
    }
}
