/*
 * Runs the main menu screen. onCreate gives each of the seven text buttons the same bundled font
 * and the same click listener. onClick dispatches on the view id to start a game, resume a saved
 * level, open a dialog, open a store page or close the menu.
 */
package com.talvovex.spacewar.game;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talvovex.common.MDialog;

public class MenuActivity extends Activity implements View.OnClickListener {
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.menu_screen);
		// The typeface is loaded from assets once and shared by every button.
		Typeface font = Typeface.createFromAsset(getAssets(), "font/sansation_bold.ttf");
		TextView btnContinue = (TextView) findViewById(R.id.btnContinue);
		btnContinue.setTypeface(font);
		btnContinue.setOnClickListener(this);
		TextView btnExit = (TextView) findViewById(R.id.btnExit);
		btnExit.setTypeface(font);
		btnExit.setOnClickListener(this);
		TextView btnAbout = (TextView) findViewById(R.id.btnAbout);
		btnAbout.setTypeface(font);
		btnAbout.setOnClickListener(this);
		TextView btnStartGame = (TextView) findViewById(R.id.btnStartGame);
		btnStartGame.setTypeface(font);
		btnStartGame.setOnClickListener(this);
		TextView btnOptions = (TextView) findViewById(R.id.btnOptions);
		btnOptions.setTypeface(font);
		btnOptions.setOnClickListener(this);
		TextView btnHighscore = (TextView) findViewById(R.id.btnHighscore);
		btnHighscore.setTypeface(font);
		btnHighscore.setOnClickListener(this);
		TextView btnGetNoAds = (TextView) findViewById(R.id.btnGetFullGame);
		btnGetNoAds.setTypeface(font);
		btnGetNoAds.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnStartGame:
			Intent game = new Intent(this, GameActivity.class);
			startActivity(game);
			break;
		case R.id.btnContinue:
			// A saved level of 0 is the default when nothing was saved, so Continue then falls
			// back to a fresh game, the same as Start.
			SavePreference preference = new SavePreference(this);
			final int level = preference.getLevel();
			if (level > 0) {
				Bundle sendBundle = new Bundle();
				// The saved level reaches GameActivity as an int extra under the key "level".
				sendBundle.putInt("level", level);
				Intent savedgame = new Intent(this, GameActivity.class);
				savedgame.putExtras(sendBundle);
				startActivity(savedgame);
			} else {
				Intent _game = new Intent(this, GameActivity.class);
				startActivity(_game);
			}
			break;
		case R.id.btnHighscore:
			new MDialog(this, MDialog.HIGHSCORE).show();
			break;
		case R.id.btnOptions:
			new MDialog(this).show();
			break;
		case R.id.btnGetFullGame:
			// The market: scheme with ACTION_VIEW asks the system to open the store listing for
			// the given package id.
			String url = "market://details?id=com.talvovex.spacewar.gamefull";
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			startActivity(i); 		

			break;
		case R.id.btnAbout:
			new MDialog(this, MDialog.ABOUT).show();
			break;
		case R.id.btnExit:
			// This closes only the menu activity.
			finish();
			break;
		default:
			break;
		}
	}
}
