/*
 * Entry activity that checks the license before the Unity player starts. On first creation it
 * copies saved preferences, builds a LicenseChecker whose server-managed policy cache is obscured
 * with a key made from the salt, package name and device id, and then asks for access. Whichever
 * callback answers records the outcome in LicenseCheckerResult, launches the Unity activity suited
 * to the platform version, and finishes this activity. A static counter closes any further
 * instance at once while one is still alive.
 */
package de.seldevan.UnityLauncher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.google.android.vending.licensing.AESObfuscator;
import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;
import com.google.android.vending.licensing.ServerManagedPolicy;

import de.seldevan.LicenseChecker.LicenseCheckerResult;

import java.util.Map;

public class CustomUnityPlayerProxyActivity extends Activity{

	private static final String BASE64_PUBLIC_KEY = "YOUR_BASE64_PUBLIC_KEY";
	private static final byte[] SALT = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
		
	/**
	 * Counts live instances: onCreate raises it and onDestroy lowers it, so it returns to zero
	 * once every instance has been destroyed.
	 */
	private static int counter = 0;
	
	private LicenseCheckerCallback mLicenseCheckerCallback;
	/**
	 * Index 0 is the plain Unity activity and index 1 the native one. startUnity picks one by
	 * platform version, and copyPlayerPrefs reads the preferences stored under each name.
	 */
	protected String[] classNames = {"de.seldevan.UnityLauncher.UnityLauncherActivity","de.seldevan.UnityLauncher.UnityLauncherNativeActivity" };
	private LicenseChecker mChecker = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// An instance already exists, so this one closes. It still counts up because its own
		// onDestroy will count down again.
		if (counter > 0) {
			counter += 1;
			finish();
			return;
		}
		
		counter += 1;
		
		copyPlayerPrefs(this, classNames);
		
	    String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		
		mLicenseCheckerCallback = new MyLicenseCheckerCallback();
		mChecker = new LicenseChecker(this, new ServerManagedPolicy(this, new AESObfuscator(SALT, getPackageName(), deviceId)), BASE64_PUBLIC_KEY);
		mChecker.checkAccess(mLicenseCheckerCallback);		
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		counter -= 1;
		if (mChecker != null) {
			mChecker.onDestroy();
		}
	}
	
	protected static void copyPlayerPrefs(Context context, String[] classNames) {
	    SharedPreferences destination = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);	    
	    // Copies only into an empty destination, so existing preferences are never overwritten and
	    // the copy happens at most once.
	    if (!destination.getAll().isEmpty()) {
	    	return;
	    }

	    SharedPreferences.Editor editor = destination.edit();
	    for (String className: classNames) {
		    SharedPreferences source = context.getSharedPreferences(className, Context.MODE_PRIVATE);
		    Map<String, ?> entries = source.getAll();
		    if (entries.isEmpty()) {
		    	continue;
		    }
		    
		    for (Map.Entry<String, ?> entry : entries.entrySet()) {
		    	Object value = entry.getValue();
		    	// Only Integer, Float and String values are copied; values of any other type, such
		    	// as Boolean or Long, are dropped.
		    	if (value.getClass() == Integer.class) {
		    		editor.putInt(entry.getKey(), ((Integer)value).intValue());
		    	} else if (value.getClass() == Float.class) {
		    		editor.putFloat(entry.getKey(), ((Float)value).floatValue());
		    	} else if (value.getClass() == String.class) {
		    		editor.putString(entry.getKey(), (String)value);
		    	}
		    }
		    
		    // The same editor is committed after each source. When two sources share a key, the
		    // later name in classNames wins.
		    editor.commit();
	    }

	}
	
	private class MyLicenseCheckerCallback implements LicenseCheckerCallback {

		@Override
		public void allow(int policyReason) {
			// If the activity is already finishing, nothing is recorded and Unity is not started
			// again.
			if (isFinishing()) {
				return;
			}
			// Outcome codes are 0 for allowed, 1 for not allowed and 2 for an application error.
			// Unity starts in each case, so the outcome is left only in these static fields.
			LicenseCheckerResult.licenseResult = 0;
			startUnity();
		}

		@Override
		public void dontAllow(int policyReason) {
			if (isFinishing()) {
				return;
			}
			LicenseCheckerResult.licenseResult = 1;
			LicenseCheckerResult.errorCode = policyReason;
			startUnity();
		}

		@Override
		public void applicationError(int errorCode) {
			if (isFinishing()) {
				return;
			}
			LicenseCheckerResult.licenseResult = 2;
			LicenseCheckerResult.errorCode = errorCode;
			startUnity();
		}
		
		protected void startUnity(){
			try {
				// Gingerbread (API 9) and later use the native activity at index 1; older versions
				// use index 0.
				boolean hasNativeActivity = Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
				Class<?> unityPlayerActivityClass = Class.forName(classNames[hasNativeActivity ? 1:0]);
				Intent intent = new Intent(getApplicationContext(), unityPlayerActivityClass);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				// Pass the launch extras on to the Unity activity
				Bundle extras = getIntent().getExtras();
				if (extras != null) {
					intent.putExtras(extras);
				}
				startActivity(intent);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} finally {
				// The activity finishes even when the class lookup fails.
				finish();
			}
		}
	}

}
