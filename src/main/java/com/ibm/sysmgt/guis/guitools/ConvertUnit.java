package com.ibm.sysmgt.guis.guitools;

import java.text.DecimalFormat;

/** Static methods that turn amounts into display text.
 */
public class ConvertUnit {

	private static final String[] units = { "bytes", "KB", "MB", "GB", "TB" };


	/** Returns an amount of bytes in the largest unit that keeps it at least 1.
	 * @param bytes The amount in bytes.
	 * @param fraction_digits The number of decimals.
	 * @return A string such as "260.29 MB".
	 */
	public static String getBytesProperUnitStringWithFraction(long bytes, int fraction_digits) {
		double amount = bytes;
		int unit = 0;
		while (amount >= 1024 && unit < units.length - 1) {
			amount /= 1024;
			unit++;
		}
		return String.format("%." + fraction_digits + "f %s", amount, units[unit]);
	}


	/** Returns an amount of bytes in its proper unit, with no decimals.
	 * @param bytes The amount in bytes.
	 * @return A string such as "3 GB".
	 */
	public static String getBytesProperUnitString(long bytes) {
		return getBytesProperUnitStringWithFraction(bytes, 0);
	}


	/** Returns a fraction as a percentage with at most one decimal.
	 * @param fraction The fraction, such as 0.999.
	 * @return A string such as "99.9%".
	 */
	public static String formatPercentage(double fraction) {
		return new DecimalFormat("0.#").format(fraction * 100) + "%";
	}


}
