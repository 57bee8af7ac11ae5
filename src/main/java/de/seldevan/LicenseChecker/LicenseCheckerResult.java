/*
 * Holds the last license outcome and reason code in static fields; -1 means nothing has been
 * reported yet.
 */
package de.seldevan.LicenseChecker;

public class LicenseCheckerResult {
	public static int licenseResult = -1;
	public static int errorCode = -1;
	
	public int getLicenseResult() {
		return licenseResult;
	}
	
	public int getErrorCode() {
		return errorCode;
	}
}
