/*
 * Holds, in a static field, the connection created by the most recent license query, plus the
 * callback type that delivers a license result Bundle.
 */
package com.rs.autokiller.pro;

import android.content.ServiceConnection;
import android.os.Bundle;

public final class LicenseBridge {

	// A handle to the service; will be used to unbind from it
	public static ServiceConnection licenseConnection;

	public static interface LicenseCallback {
		void onResult(Bundle data);
	}
}
