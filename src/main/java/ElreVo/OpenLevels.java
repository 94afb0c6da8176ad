/*
 * Level cell for unlocked levels; it also takes an initial Touch flag.
 */
package ElreVo;

public class OpenLevels extends Levels{
	public OpenLevels(float x,float y,boolean isLock,int num,boolean Touch){
		this.x = x;
		this.y = y;
		this.isLock = isLock;
		this.number = num;
		this.Touch = Touch;
	}
}
