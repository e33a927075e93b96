/*
 * Contract an enemy meets: scene attach, detach, and firing.
 */
package com.talvovex.spacewar.enemies;

public interface IEnemy {
	
	public void addToScene();
	
	public void removeFromScene();
	
	public void fire();

}
