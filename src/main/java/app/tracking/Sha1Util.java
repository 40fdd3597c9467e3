package app.tracking;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Formatter;
import util.Logger;

/** Utility for SHA-1 hashing. */
public class Sha1Util {
  /** Computes the SHA-1 hash of the given string and returns its hex representation. */
  public static String sha1Hex(String input) {
    String result;
    try {
      MessageDigest digest = MessageDigest.getInstance("SHA1");
      // getBytes() uses the platform default charset, so non-ASCII input can hash differently
      // across devices.
      byte[] sha1Bytes = digest.digest(input.getBytes());
      Formatter formatter = new Formatter();
      for (byte b : sha1Bytes) {
        // Two lowercase hex digits per byte, so the 20-byte digest yields 40 characters.
        formatter.format("%02x", b);
      }
      result = formatter.toString();
      formatter.close();
    } catch (NoSuchAlgorithmException e) {
      Logger.error("UrlBuilder", "SHA1 algorithm not available.", e);
      // Callers get this fixed marker instead of a hash when the algorithm is missing.
      result = "nosha1";
    }
    return result;
  }
}
