// Stand-in for Unity's player (the engine is not rebuilt): reads its data path when created.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class UnityPlayerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Starts no engine. Logging is all this does.
		Log.i("Unity", "Game data: " + getPackageCodePath());
	}
}
