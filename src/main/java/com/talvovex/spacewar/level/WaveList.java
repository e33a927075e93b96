/*
 * Ordered list of waves with a cursor that next advances; getCurrentWave returns null once the
 * cursor equals the wave count.
 */
package com.talvovex.spacewar.level;

import java.util.ArrayList;

public class WaveList {
	private ArrayList<Wave> waves = new ArrayList<Wave>();
	private int i=0;
	public ArrayList<Wave> getWaves(){
		return waves;
	}
	public void addWave(Wave w){
		waves.add(w);
	}
	public Wave getCurrentWave(){
		return i==waves.size()?null:waves.get(i) ;
	}
	public void next(){
		i++;
	}
	public void reset(){
		i=0;
	}
	public void setWaves(int wave) {
		// Clamps to 0..size, so a value at or past the end leaves no current wave.
		if(wave>=waves.size()) wave = waves.size();
		i = wave<0?0:wave;
	}
}
