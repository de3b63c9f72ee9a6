package system.util;

import java.security.MessageDigest;

/**
 * Digest helper for PayUtils.
 */
public class ReadOut {

	/**
	 * MD5 of the UTF-8 bytes of str, as 32 lower-case hex characters ("" if it can't be made).
	 */
	public String getMD5(String str) {
		// Each byte becomes exactly two hex digits: 0x0a gives "0a", so the result is always 32
		// characters.
		StringBuilder sb = new StringBuilder();
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest(str.getBytes("UTF-8"));
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sb.toString();
	}
}
