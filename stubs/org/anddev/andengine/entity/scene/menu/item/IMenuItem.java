// Stand-in for AndEngine's IMenuItem: an entity of a menu with an id.
package org.anddev.andengine.entity.scene.menu.item;

import org.anddev.andengine.entity.IEntity;

/**
 * AndEngine's version also declares onSelected and onUnselected.
 */
public interface IMenuItem extends IEntity {
	public int getID();
}
