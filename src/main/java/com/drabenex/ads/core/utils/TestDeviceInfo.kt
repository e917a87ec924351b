package com.drabenex.ads.core.utils

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import java.security.MessageDigest
import java.util.Locale

/**
 * The id the ad networks know this device by when it asks for test ads: the upper-case MD5 of
 * its ANDROID_ID.
 */
class TestDeviceInfo(private val context: Context) {
    @SuppressLint("HardwareIds")
    fun getDeviceId(): String {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        val digest = MessageDigest.getInstance("MD5").digest(androidId.toByteArray())
        return digest.joinToString("") { String.format(Locale.US, "%02x", it) }.uppercase(Locale.US)
    }
}
