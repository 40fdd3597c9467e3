/*
 * A Timber tree that sends every message to logcat and also appends ERROR-level messages, with a
 * timestamp, to logs.txt in a logs folder under the app's files directory. Creating a tree sets
 * the shared logDirectory. getLogFileUri reads that directory to return a FileProvider URI for the
 * file, so the lookup depends on a tree having been created first.
 */
package utils

import timber.log.Timber
import android.annotation.SuppressLint
import android.net.Uri
import android.util.Log
import androidx.core.content.FileProvider
import app.tools.AppContextHolder
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

class FileLogTree : Timber.Tree() {

    init {
        logDirectory = AppContextHolder.getAppContext().filesDir.toString() + File.separator + "logs"
    }

    @SuppressLint("SimpleDateFormat")
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        Log.println(priority, tag, message)

        if (priority == Log.ERROR) {
            try {
                val logDirectoryFile = File(logDirectory)
                // create log directory
                if (!logDirectoryFile.exists()) logDirectoryFile.mkdirs()

                // create log file
                val logFile = File(logDirectoryFile, "logs.txt")
                // createNewFile returns false instead of failing when the file already exists, so
                // entries build up across calls.
                logFile.createNewFile()

                if (logFile.exists()) {
                    // create formatter
                    val dateTimeFormatter: DateFormat = SimpleDateFormat("dd-MM-yyyy||HH:mm")
                    val date = Date(System.currentTimeMillis())

                    // write text to file
                    FileOutputStream(logFile, true).use { stream ->
                        stream.write(("/E: ${dateTimeFormatter.format(date)} $message\n\n").toByteArray())
                    }
                }
            }
            catch (e: IOException) {
                // This reports straight to Log, not Timber, so a file failure is not sent back
                // into this tree.
                Log.println(Log.ERROR, "FileLogTree", "Error while logging into file: $e")
            }
        }
    }

    companion object {
        var logDirectory = ""
            private set

        // Return saved logs file uri
        fun getLogFileUri(basePackageName: String): Uri? {
            val logDirectoryFile = File(logDirectory)
            val logFile = File(logDirectoryFile, "logs.txt")

            val exists = logFile.exists() && logFile.canRead()
            if (!exists) return null

            // The authority must match a FileProvider declared for this package.
            val logUri = FileProvider.getUriForFile(AppContextHolder.getAppContext(), "$basePackageName.fileprovider", logFile)
            return logUri
        }
    }
}
