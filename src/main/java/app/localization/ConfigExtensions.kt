package app.localization

import android.content.Context

import client.StreamClient

import logging.Logger

import utils.FileLogTree

internal object ConfigExtensions {

    // Both return the stream unchanged.
    fun StreamClient.Stream.requireStreamReceiver() =
        this

    fun StreamClient.Stream.requireStreamSource() =
        this

    /**
     * Context is unused. Each call adds another FileLogTree, so repeated calls add repeated trees.
     */
    fun reportMissingProfile(context: Context) {
        Logger.addTree(FileLogTree())
    }
}
