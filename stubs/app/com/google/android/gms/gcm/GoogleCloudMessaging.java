// Stand-in for Google Cloud Messaging: a push service that can't be had here. Only the token scope.
package com.google.android.gms.gcm;

public final class GoogleCloudMessaging {
    public static final String INSTANCE_ID_SCOPE = "GCM";

    private GoogleCloudMessaging() {
    }
}
