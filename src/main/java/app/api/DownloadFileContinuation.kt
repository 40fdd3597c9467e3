/*
 * Copies an HTTP response body into a file and reports success as a Boolean instead of throwing.
 */
package app.api

import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

fun downloadFile(url: String, output: File): Boolean =
    try {
        // A URL whose connection is not HTTP, such as a file URL, returns false before anything is
        // written.
        val urlConnection = URL(url).openConnection() as? HttpURLConnection ?: return false
        val length = urlConnection.contentLengthLong
        val copied = DataInputStream(urlConnection.inputStream).use { dis ->
            DataOutputStream(FileOutputStream(output)).use { fos ->
                val count = dis.copyTo(fos)
                fos.flush()
                count
            }
        }
        // The length is -1 when the server sends no length, so any copy then counts as complete; a
        // length of 500 with 480 bytes copied gives false.
        length < 0 || copied == length
    } catch (e: FileNotFoundException) {
        false
    } catch (e: IOException) {
        false
    }
