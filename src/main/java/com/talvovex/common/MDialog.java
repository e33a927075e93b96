/*
 * Builds the game's three pop-up dialogs, with the constructor deciding which one: an about or
 * highscore view picked by a flag, a name prompt shown after a high score, and a settings panel.
 * Each constructor applies the MDialog style and removes the title bar before setting its layout,
 * because Android requires window features to be requested before content is set. Scores are read
 * and written through Highscore, and settings through SavePreference.
 */
package com.talvovex.common;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.talvovex.spacewar.game.GameActivity;
import com.talvovex.spacewar.game.Highscore;
import com.talvovex.spacewar.game.R;
import com.talvovex.spacewar.game.SavePreference;

public class MDialog extends Dialog {

	/**
	 * Flag values for the two-argument constructor.
	 */
	public final static int ABOUT = 0;
	public final static int HIGHSCORE = 1;

	/**
	 * Create a simple dialog
	 * 
	 * @param context
	 * @param flag
	 *            0: about dialog, 1. highscore dialog
	 */
	public MDialog(Context context, int flag) {
		super(context, R.style.MDialog);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Any flag other than HIGHSCORE falls to the default branch and shows the about layout,
		// not only ABOUT.
		switch (flag) {
		case HIGHSCORE:
			setContentView(R.layout.higscore);
			TextView tView = (TextView) this.findViewById(R.id.hs_tv);
			Highscore score = new Highscore(context);
			String result = "";
			// Builds ten lines from score indexes 0 to 9, shown as ranks 1 to 10. The tenth row
			// uses ".  " instead of "  .  ", so it reads "10.  name  n points" while index 0 reads
			// "1  .  name  n points".
			for (int i = 0; i < 10; i++) {
				if (i != 9)
					result += (i + 1)
							+ "  .  "
							+ score.getName(i)
							+ "  "
							+ score.getScore(i)
							+ " points\n";
				else
					result += (i + 1)
							+ ".  "
							+ score.getName(i)
							+ "  "
							+ score.getScore(i)
							+ " points\n";
			}

			tView.setText(result);
			break;
		default:
			setContentView(R.layout.about);
			// The about text starts scrolling as soon as the dialog is built, before it is shown.
			Animation scroll_up = AnimationUtils.loadAnimation(context,
					R.anim.scroll_up);
			View tv = this.findViewById(R.id.tv_about);
			tv.startAnimation(scroll_up);

			break;
		}

	}

	/**
	 * Ask for the name when the scores are higher than existing
	 * 
	 * @param context
	 */
	public MDialog(Context context, final boolean showcredit,
			final Highscore hs, final int score) {
		super(context, R.style.MDialog);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ask_for_name);
		// With cancel turned off, the back key cannot close this dialog, so the OK button is the
		// only way out.
		this.setCancelable(false);

		// The context must be a GameActivity; any other context throws ClassCastException here.
		final GameActivity activity = (GameActivity) context;
		final EditText name = (EditText) findViewById(R.id.name);
		View ok_btn = this.findViewById(R.id.enter_name_btn);
		ok_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The dialog is dismissed first, then the score is stored under the typed name,
				// then the activity either shows the credits or finishes.
				MDialog.this.dismiss();
				hs.addScore(name.getText().toString(), score);
				if (showcredit)
					activity.showCredit();
				else
					activity.finish();

			}
		});

	}

	/**
	 * Setting dialog with checked state
	 * 
	 * @param context
	 */
	public MDialog(final Context context) {
		super(context, R.style.MDialog);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.setting);

		final CheckBox game_sound = (CheckBox) findViewById(R.id.game_sound);
		final CheckBox bg_music = (CheckBox) findViewById(R.id.bg_music);
		final CheckBox enable_vibrate = (CheckBox) findViewById(R.id.enable_vibrate);
		final RadioButton use_sensor = (RadioButton) findViewById(R.id.sensor_control);
		final RadioButton use_touch = (RadioButton) findViewById(R.id.touch_control);

		// Each box starts from its stored value.
		final SavePreference preference = new SavePreference(context);
		game_sound.setChecked(preference.getSoundEffects());
		bg_music.setChecked(preference.getMusic());
		enable_vibrate.setChecked(preference.getVibrateOption());
		use_sensor.setChecked(preference.useSensor());
		// Only one sensor flag is stored, so the touch button is always set to its opposite.
		use_touch.setChecked(!preference.useSensor());

		// All five listeners save the full current state at click time, passed as music, sound,
		// vibrate, sensor. Choosing touch is saved as use_sensor's checked value.
		use_sensor.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				preference.saveOption(bg_music.isChecked(),
						game_sound.isChecked(), enable_vibrate.isChecked(),
						use_sensor.isChecked());
			}

		});
		use_touch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				preference.saveOption(bg_music.isChecked(),
						game_sound.isChecked(), enable_vibrate.isChecked(),
						use_sensor.isChecked());

			}
		});

		game_sound.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				preference.saveOption(bg_music.isChecked(),
						game_sound.isChecked(), enable_vibrate.isChecked(),
						use_sensor.isChecked());

			}
		});

		bg_music.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				preference.saveOption(bg_music.isChecked(),
						game_sound.isChecked(), enable_vibrate.isChecked(),
						use_sensor.isChecked());

			}
		});

		enable_vibrate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				preference.saveOption(bg_music.isChecked(),
						game_sound.isChecked(), enable_vibrate.isChecked(),
						use_sensor.isChecked());

			}
		});
	}
}
