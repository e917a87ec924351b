/*
 * Stand-in for Google Mobile Ads (play-services-ads 18.3/19.x API; no registry serves it):
 * the mediation adapter API. Members written from the callers in the project.
 */
package com.google.android.gms.ads.mediation;

public final class VersionInfo {
    private final int major;
    private final int minor;
    private final int micro;

    public VersionInfo(int major, int minor, int micro) {
        this.major = major;
        this.minor = minor;
        this.micro = micro;
    }

    public int getMajorVersion() {
        return major;
    }

    public int getMinorVersion() {
        return minor;
    }

    public int getMicroVersion() {
        return micro;
    }
}
