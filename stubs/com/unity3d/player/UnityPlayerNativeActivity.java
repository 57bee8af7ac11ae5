// Stand-in for Unity's native player (the engine is not rebuilt): reads its data path when created.
package com.unity3d.player;

public class UnityPlayerNativeActivity extends UnityPlayerActivity {
}
