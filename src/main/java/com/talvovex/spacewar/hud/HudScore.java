/*
 * Keeps an integer score and mirrors it into a red text label in the top-left corner. addPoints
 * and setScore change the number and rewrite the label together.
 */
package com.talvovex.spacewar.hud;

import com.talvovex.spacewar.common.Constant;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;

public class HudScore {

	private int score = 0;
	private ChangeableText score_tv;

	public HudScore(Font pFont) {
		score_tv = new ChangeableText(5, 5, pFont, "Score: 0", 50);
		score_tv.setColor(1f, 0f, 0f);
	}

	public void addToScene(Scene scene) {
		scene.getLastChild().attachChild(score_tv);
	}

	private void updateTv() {
		score_tv.setText("Score: " + score);
	}

	public void invisible() {
		score_tv.setVisible(false);
	}

	public void reset() {
		// Only the counter is cleared here; the label keeps its old text until the next addPoints
		// or setScore.
		score = 0;
	}

	public int getScore() {
		return score;
	}

	public void addPoints() {
		score += Constant.SCORE_ADD;
		updateTv();
	}

	public void setScore(int score) {
		this.score = score;
		updateTv();
	}
}
