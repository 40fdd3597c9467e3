/*
 * Groups helpers for stream setup. Two pass an OkHttp builder through as it is, and
 * reportMissingProfile adds a new FileLogTree to Logger on each call.
 */
package app.localization

import android.content.Context

import okhttp3.OkHttpClient

import logging.Logger

import utils.FileLogTree

internal object ConfigExtensions {

    val instance get() = this

    // Both return the builder unchanged.
    fun requireStreamReceiver(builder: OkHttpClient.Builder) =
        builder

    fun requireStreamSource(builder: OkHttpClient.Builder) =
        builder

    fun reportMissingProfile(context: Context) {
        Logger.addTree(FileLogTree())
    }
}
