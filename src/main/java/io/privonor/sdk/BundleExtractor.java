/*
 * Checks the downloaded ow.zip bundle against an expected SHA-256 hex checksum, then unpacks it
 * into the bundle directory. unzipBundle resolves the directory's canonical path and verifies the
 * digest. It then streams each archive entry through extractEntry, stores the bundle version under
 * preference key "n" and deletes the zip. extractEntry skips any entry whose canonical path falls
 * outside that directory. Failures surface as BundleException with code 808 (no digest algorithm),
 * 803 (checksum mismatch) or 809 (I/O error), except a canonical-path failure on the directory,
 * which only logs and returns.
 */
package io.privonor.sdk;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

final class BundleExtractor {

    /**
     * Expects ow.zip to already sit in the bundle directory. checksum must match the exact text
     * Checksums.toHex produces, because the comparison is a case-sensitive equals; a null checksum
     * always fails with 803.
     */
    static void unzipBundle(final Context context, final String checksum, final int bundleVersion) {
        final Context appContext = context.getApplicationContext();
        String bundleDirectory;
        try {
            // The canonical form is needed so the prefix test in extractEntry compares resolved
            // paths with a resolved base; if resolving fails, nothing is verified or extracted and
            // no exception reaches the caller.
            bundleDirectory = new File(Util.jsBundle.getDirectory(appContext)).getCanonicalPath();
        } catch (IOException e) {
            Logger.error("PrivonorBackend", "Could not get canonical path of Util.JSBundle.getDirectory(context)", e);
            return;
        }
        final File bundleFile = new File(bundleDirectory, "ow.zip");
        final byte[] actualChecksum;
        try {
            actualChecksum = Checksums.computeDigest(bundleFile,
                "SHA-256");
        } catch (NoSuchAlgorithmException e) {
            Logger.warning("PrivonorBackend", "Could not calculate checksum");
            throw new BundleException(808, e);
        }

        String actualDigestHex = Checksums.toHex(actualChecksum);
        if (!actualDigestHex.equals(checksum)) {
            Logger.warning("PrivonorBackend", "Checksums do not match: expected " + checksum + ", but got " + Checksums.toHex(actualChecksum));
            throw new BundleException(803, "checksums do not match");
        }

        // One 1024-byte buffer is reused for every entry, so each read copies at most 1024 bytes.
        byte[] buffer = new byte[1024];
        ZipInputStream zis = null;

        try {
            Logger.debug("PrivonorBackend", "Attempting to unzip the bundle now to " + bundleDirectory);
            zis = new ZipInputStream(new FileInputStream(bundleFile));

            // fetch each singular file from zip entry and store
            ZipEntry zipEntry;
            while ((zipEntry = zis.getNextEntry()) != null) {
                Logger.debug("PrivonorBackend", "Unzipping entry " + zipEntry);
                extractEntry(bundleDirectory, buffer, zis, zipEntry);
            }

            // store new bundle version in shared prefs
            new SharedPreferencesProvider.Editor().putInt("n", bundleVersion).apply(appContext);

            // The zip is deleted only on success and after the version is saved; the result of
            // delete is only logged.
            Logger.debug("PrivonorBackend",
                "unzipBundle: cleanup/file deletion done?: " + bundleFile.delete());
            Logger.debug("PrivonorBackend", "Successfully unzipped the bundle");
        } catch (IOException e) {
            // Covers opening the zip, reading entries and writing files; the finally block closes
            // the stream either way.
            throw new BundleException(809, e);
        } finally {
            Util.closeQuietly(zis);
        }
    }

    /**
     * Reads the data of the entry zis is currently positioned on, so it must run right after
     * getNextEntry; the finally block closes that entry and any output file.
     */
    private static void extractEntry(String bundleDirectory, byte[] buffer, ZipInputStream zis, ZipEntry zipEntry) throws IOException {
        FileOutputStream fos = null;
        try {
            // Example: with base /d/bundle, entry "js/a.js" resolves to /d/bundle/js/a.js and
            // passes, while "../x" resolves to /d/x and is skipped.
            final File newFile = new File(bundleDirectory, zipEntry.getName());
            try {
                // entries resolving outside the bundle directory are skipped
                String canonicalPath = newFile.getCanonicalPath();
                // The separator keeps a sibling directory whose name begins with the bundle
                // directory's name out.
                if (!canonicalPath.startsWith(bundleDirectory + File.separator)) {
                    Logger.debug("PrivonorBackend",
                        "Zip entry " + zipEntry
                            + " would not be extracted inside the bundle directory, thus skipping it (bundleDirectory = " + bundleDirectory + ", canonicalPath = " + canonicalPath + ").");
                    return;
                }
                // mkdir creates one level only, so a nested file relies on its directory entry
                // appearing earlier in the archive; otherwise createNewFile throws an IOException,
                // which becomes code 809.
                if (zipEntry.isDirectory()) {
                    Logger.debug("PrivonorBackend", "Creating directory " + newFile);
                    Logger.debug("PrivonorBackend", "unzipBundle: is directory created: " + newFile.mkdir());
                } else {
                    Logger.debug("PrivonorBackend", "Recreating file " + newFile);
                    // Deleting and then recreating the file drops any longer content left from an
                    // earlier bundle before the new bytes are written.
                    boolean fileDeleted = newFile.delete();
                    boolean fileCreated = newFile.createNewFile();
                    Logger.debug("PrivonorBackend", "unzipBundle: file deleted: " + fileDeleted);
                    Logger.debug("PrivonorBackend", "unzipBundle: file created: " + fileCreated);

                    fos = new FileOutputStream(newFile);
                    int len;
                    // read returns -1 at the end of the current entry, not the end of the archive.
                    while ((len = zis.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                    }
                    Logger.debug("PrivonorBackend", "Unzipped entry " + zipEntry);
                }
            } catch (SecurityException e) {
                // A SecurityException skips only this entry; extraction of the remaining entries
                // continues.
                Logger.warn("PrivonorBackend", "Could not get canonical path for " + newFile + " (bundleDirectory = " + bundleDirectory + ", zipEntry.getName() = " + zipEntry.getName() + ")", e);
            }
        } finally {
            zis.closeEntry();
            Util.closeQuietly(fos);
        }
    }

}
