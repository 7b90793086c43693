/*
 * Empty subclass that adds nothing to BaseManager.
 */
package gallefen.ads;

import com.calretro.base.BaseManager;

public class GameAdManager extends BaseManager {

}
