/*
 * Robolectric tests follow a launch from the installer through the player proxy to the native game
 * activity, checking extras, flags and the Unity and GAV2 log lines. Others cover the download
 * route when no expansion file exists, unmounted storage, and the proxy's copying of player
 * preferences. Each hop is built by the start helper from the intent the previous activity
 * started.
 */
package de.seldevan.UnityLauncher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;

import de.seldevan.Installer.*;
import de.seldevan.LicenseChecker.LicenseCheckerResult;

import java.io.File;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	private final Application app = RuntimeEnvironment.getApplication();

	// The start: also tests proxy creations while one is alive and after, as its counter lives with the sandbox.
	@Test
	public void launchIntentPlaysTheInstalledGame() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Named for version code 1 and this package, matching what the installer builds; any other
		// name sends it down the download route.
		File obb = new File(Environment.getExternalStorageDirectory(), "Android/obb/de.seldevan.launcher/main.1.de.seldevan.launcher.obb");
		obb.getParentFile().mkdirs();
		obb.createNewFile();

		// Extra level 3 must reach the game intent unchanged, as checked further down.
		Activity installer = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).putExtra("level", 3)).get();
		assertTrue(installer.isFinishing());
		Intent toProxy = shadowOf(installer).getNextStartedActivity();
		ActivityController<? extends Activity> proxyController = start(toProxy);
		Activity proxy = proxyController.get();
		assertEquals(1, new LicenseCheckerResult().getLicenseResult());
		// 561 is 0x231, the reason the licence checker passes to dontAllow; the proxy still starts
		// the game below.
		assertEquals(561, new LicenseCheckerResult().getErrorCode());
		assertTrue(proxy.isFinishing());

		Intent toGame = shadowOf(proxy).getNextStartedActivity();
		assertEquals(UnityLauncherNativeActivity.class.getName(), toGame.getComponent().getClassName());
		// Comparing the whole flag set means no flag other than this one may be present.
		assertEquals(Intent.FLAG_ACTIVITY_NO_ANIMATION, toGame.getFlags());
		assertEquals(3, toGame.getIntExtra("level", 0));
		start(toGame);
		// With the native game and UnityLauncherActivity both created there are two Unity lines,
		// each naming the expansion file as game data.
		Robolectric.buildActivity(UnityLauncherActivity.class).setup();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
			assertEquals("Game data: " + obb.getAbsolutePath(), item.msg);
		}
		assertEquals(2, ShadowLog.getLogsForTag("Unity").size());
		assertEquals(2, ShadowLog.getLogsForTag("GAV2").size());
		assertEquals("Sent view /Game", ShadowLog.getLogsForTag("GAV2").get(1).msg);

		ActivityController<? extends Activity> laterProxy = start(toProxy);
		// Created while the first proxy still exists, this one finishes without starting the game.
		assertTrue(laterProxy.get().isFinishing());
		assertNull(shadowOf(laterProxy.get()).getNextStartedActivity());

		// Once both are gone, as after the user has left the game, a new launch plays it again.
		proxyController.destroy();
		laterProxy.destroy();
		assertNotNull(shadowOf(start(toProxy).get()).getNextStartedActivity());
	}

	/**
	 * Resolves the intent's target class by name and runs it through setup, so onCreate has
	 * already started its next activity.
	 */
	private static ActivityController<? extends Activity> start(Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup();
	}

	@Test
	public void withoutTheExpansionFileInstallerAndAlarmStartTheDownloadAndNoGame() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// No expansion file exists in this test, so the installer takes the download route.
		Activity installer = Robolectric.buildActivity(InstallerBaseActivity.class).setup().get();
		assertTrue(new File(InstallerUtils.getAppExternalStoragePath(app)).isDirectory());
		assertTrue(installer.isFinishing());
		assertNull(shadowOf(app).getNextStartedActivity());
		assertEquals(InstallerDownloaderService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

		// The alarm receiver, given an empty intent, also starts the downloader service.
		new InstallerAlarmReceiver().onReceive(app, new Intent());
		assertEquals(InstallerDownloaderService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void unmountedStorageGivesNoPathAndNoFolder() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		assertEquals("", InstallerUtils.getAppExternalStoragePath(app));
		assertFalse(InstallerUtils.setupAppGameDataPath(app));
		assertFalse(new File(Environment.getExternalStorageDirectory(), "Android").exists());
	}

	@Test
	public void copiesIntFloatAndStringPrefsOfBothClassesOnlyIntoAnEmptyTarget() {
		String[] classNames = new CustomUnityPlayerProxyActivity().classNames;
		app.getSharedPreferences(classNames[0], 0).edit().putInt("score", 7).putBoolean("sound", true).commit();
		// The boolean and long are dropped; only int, float and string entries from either file
		// reach the package-named target.
		app.getSharedPreferences(classNames[1], 0).edit().putFloat("volume", 0.5f).putString("name", "Ann").putLong("time", 9L).commit();
		CustomUnityPlayerProxyActivity.copyPlayerPrefs(app, classNames);
		SharedPreferences target = app.getSharedPreferences(app.getPackageName(), 0);
		assertEquals(Map.of("score", 7, "volume", 0.5f, "name", "Ann"), target.getAll());

		app.getSharedPreferences(classNames[0], 0).edit().putInt("level", 2).commit();
		CustomUnityPlayerProxyActivity.copyPlayerPrefs(app, classNames);
		// A non-empty target is left alone, so the new level key is not copied and the size stays
		// 3.
		assertEquals(3, target.getAll().size());
	}
}
