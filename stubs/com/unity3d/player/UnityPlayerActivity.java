// Stand-in for Unity's player activity: a plain activity.
package com.unity3d.player;

import android.app.Activity;

/**
 * Empty, unlike Unity's, which hosts the player view.
 */
public class UnityPlayerActivity extends Activity {
}
