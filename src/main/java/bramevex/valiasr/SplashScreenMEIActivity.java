/*
 * Runs a full-screen splash whose taps go to a SplashStartListener. When setting 0 is on, a
 * looping sound plays through a MediaPlayer that exists only in that case. soundEnabled guards
 * every player call. onStart starts playback, onPause pauses it, onResume restarts it unless an
 * earlier start failed, and onDestroy releases the player.
 */
package bramevex.valiasr;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import bramevex.valiasr.adapter.AppSettings;

public class SplashScreenMEIActivity extends Activity {

	private int splashDelay = 5000;
	LinearLayout splashLayout;
	MediaPlayer player;
	ImageView soundButton;
	/**
	 * Set to false once start throws IllegalStateException. After that, onResume only pauses, and
	 * onStart still retries.
	 */
	boolean canResume = true;
	/**
	 * Static, so every instance shares it, and each onCreate resets it to false.
	 */
	public static boolean soundOn;
	boolean soundEnabled = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.splash);

		AppSettings settings = new AppSettings(this);
		splashLayout = findViewById(R.id.splash);
		soundButton = findViewById(R.id.sound_btn);

		soundOn = false;
		if (!settings.isSetting0Enabled()) {
			soundButton.setVisibility(View.INVISIBLE);
			// With sound off, player stays null, which is why each lifecycle method checks this
			// flag first.
			soundEnabled = false;
		} else {
			player = MediaPlayer.create(this, R.raw.sound);
			player.setLooping(true);
		}

		soundButton.setOnClickListener(new SoundToggleListener(this));

		// The full-screen flag is applied after the content view, so the status bar is hidden once
		// the layout is shown.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		splashLayout.setOnClickListener(new SplashStartListener(this));

		

	}

	@Override
	public void onPause() {
		super.onPause();// Always call the superclass method first
		if (soundEnabled)
			player.pause();

	}

	@Override
	public void onResume() {
		super.onResume();// Always call the superclass method first
		if (soundEnabled) {
			if (canResume) {
				try {
					player.start();
				} catch (IllegalStateException e) {
					player.pause();
					canResume = false;
				}
			} else {
				player.pause();
			}
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
		if (soundEnabled) {
			try {
				player.start();
			} catch (IllegalStateException e) {
				player.pause();
				canResume = false;
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (soundEnabled)
			player.release();
	}

}
