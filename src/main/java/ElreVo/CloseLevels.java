/*
 * Level cell for locked levels; Touch keeps its default false.
 */
package ElreVo;

public class CloseLevels extends Levels{
	public CloseLevels(float x,float y,boolean isLock,int num){
		this.x = x;
		this.y = y;
		this.isLock = isLock;
		this.number = num;
	}
}
