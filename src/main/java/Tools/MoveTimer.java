/*
 * Produces small per-frame offsets in mT_x and mT_y, chosen by the type passed to the constructor.
 * update advances one frame, and getX and getY read the result. Types 1 and 11 bob vertically, 2
 * sways sideways and 3 circles; any other type only advances mT_time.
 */
package Tools;

import java.util.Random;

public class MoveTimer {
  public float mT_x;
  public float mT_y;
  public int mT_type;
  
  public MoveTimer(int moveType)
  {
    if (moveType != 0)
    {
      switch (moveType)
      {
      case 1:
        // nextInt % 350 lies between -349 and 349, so abs gives a starting phase of 0 to 349, and
        // the first leg of the bob may be shorter than 15 frames.
        this.mT_time = Math.abs(this.random.nextInt() % 350);
        this.first = true;
        this.mT_index = 0;
        break;
      case 3:
        this.mT_time = Math.abs(this.random.nextInt() % 350);
        this.first = true;
        this.mT_index = 0;
        break;
      case 11:
        this.mT_time = 0.0F;
        this.first = true;
        this.mT_index = 0;
        break;
      default:
        break;
      }
      // Type 2 falls to default, so it starts with mT_time 0 and first false, and it moves left
      // first.
      this.mT_type = moveType;
    }
  }
  
  public float mT_time;
  public int mT_index;
  public int[] mT_xy = { 0, -1, 1, -1, 1, 0, 1, 1, 0, 1, -1, 1, -1, 0, -1, -1 };
  public int mT_dir;
  public boolean first;
  public float mT_tx;
  public float mT_ty;
  public float mT_mx;
  public float mT_my;
  Random random = new Random();
  
  public float getX()
  {
    return this.mT_x;
  }
  
  public float getY()
  {
    return this.mT_y;
  }
  
  public void update()
  {
    this.mT_time += 1.0F;
    switch (this.mT_type)
    {
    default: 
      return;
    case 1: 
      if (this.first)
      {
        this.mT_y += 0.5F;
        // Direction flips whenever mT_time reaches a multiple of 15, so each full leg moves 7.5
        // pixels.
        if (this.mT_time % 15.0F == 0.0F)
        {
          this.first = false;
          this.mT_index = 0;
        }
      }
      else
      {
        this.mT_y -= 0.5F;
        if (this.mT_time % 15.0F == 0.0F)
        {
          this.first = true;
          this.mT_index = 0;
        }
      }
      break;
    case 2: 
      if (this.first)
      {
        // At 0.1 per frame for 50 frames, each leg moves 5 pixels.
        this.mT_x += 0.1F;
        if (this.mT_time % 50.0F == 0.0F)
        {
          this.first = false;
          this.mT_index = 0;
        }
      }
      else
      {
        this.mT_x -= 0.1F;
        if (this.mT_time % 50.0F == 0.0F)
        {
          this.first = true;
          this.mT_index = 0;
        }
      }
      break;
    case 3: 
      // Traces a circle of radius 3 at one degree per frame, using 3.14 for pi. The angle in
      // radians is (mT_time % 360) * 3.14 / 180.
      this.mT_x = ((float)(Math.cos(this.mT_time % 360.0F * 3.14D / 180.0D) * 3.0D));
      this.mT_y = ((float)(Math.sin(this.mT_time % 360.0F * 3.14D / 180.0D) * 3.0D));
      
      break;
    case 11: 
      if (this.first)
      {
        // Moves 2 pixels per frame and flips every 5 frames, giving 10 pixels up, then 10 down.
        this.mT_y -= 2.0F;
        if (this.mT_time % 5.0F == 0.0F)
        {
          this.first = false;
          this.mT_index = 0;
        }
      }
      else
      {
        this.mT_y += 2.0F;
        if (this.mT_time % 5.0F == 0.0F)
        {
          this.first = true;
          this.mT_index = 0;
        }
      }
      break;
    }
  }
}
