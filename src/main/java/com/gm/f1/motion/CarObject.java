/*
 * Draws each car and moves it toward the slot its rank dictates. draw scales the canvas, then
 * paints the body image, the box with the rank number, the label and the badge, passing x
 * coordinates through scaleValue. tick, run by the physics thread, picks a target x from rank and
 * spacing, moves toward it, and sets direction, box color and image alpha. updateScale then uses
 * that direction to grow or shrink scale. While scale differs from targetScale, both threads raise
 * their fps to 30, since the loop drops to 1 fps each frame otherwise.
 */
package com.gm.f1.motion;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.gm.f1.thread.GameThread;
import com.gm.f1.thread.PhysicsThread;

import java.util.Comparator;

public class CarObject extends BodyMotion  implements Comparable,Comparator
{
    int rank;
    int direction;
    String label;
    Bitmap badge;
    Matrix matrix;
    public Paint textPaint;
    public Paint labelPaint;
    public Paint fillPaint;
    public Paint borderPaint;
    public Paint imagePaint;
    public static int spacing = 122;
    int textSpacing;
    int textOffsetX;
    int textOffsetY;
    public static int defaultWidth = 50;
    public static int speed = 3;
    int baseX;
    float scale,targetScale;
    float maxScale;
    float minScale;
    float scaleStep;
    Bitmap carImage;


    @Override
    public int compare(Object lhs, Object rhs){
        // Equal ranks return 1 instead of 0, so a TreeSet such as ObjectLoader.cars keeps two cars
        // of the same rank rather than treating the second as a duplicate.
        return compareRanks((CarObject) lhs, (CarObject) rhs);
    }

    @Override
    public int compareTo(Object another) {
        return compareRankTo((CarObject) another);
    }


    @Override
    public void draw(Canvas canvas)
    {
        canvas.save();
        updateScale(canvas);
        drawBody(canvas);
        drawBox(canvas);
        drawLabel(canvas);
        drawBadge(canvas);
        drawTrail(canvas);
        drawOverlay(canvas);
        canvas.restore();
    }

    private void updateScale(Canvas canvas){
        // We control the scale of the objects by their move direction
        matrix.reset();

        // 0 -> volvemos a la escala objetivo
        // -1 -> crecemos hasta maxScale
        // 1 -> nos achicamos hasta minScale
        if(direction == 0){
            // At exactly scale 1 while stopped, the method returns before setting the canvas
            // matrix or raising fps, so the car draws unscaled.
            if(scale == 1){
                return;
            }
            if(scale < targetScale){
                scale += scaleStep;
            }
            else if(scale > targetScale){
                scale -= scaleStep;
            }
        }
        else if(direction == -1){
            if(maxScale > scale){
                scale += scaleStep;
            }
        }
        else if(direction == 1){
            if(minScale < scale){
                scale -= scaleStep;
            }
        }
        // Scale
        matrix.postScale(scale, scale);
        // setMatrix replaces the whole canvas matrix, including any scale applied in
        // GameThread.beginFrame. The save and restore in draw undo it for the objects drawn later.
        canvas.setMatrix(matrix);

        // mientras cambia la escala subimos los fps
        if(scale != targetScale){
            // create only builds a thread when none exists, so passing nulls here just returns the
            // running instance.
            GameThread.create(null, null, null).setFps(30);
        }
    }

    private void drawBody(Canvas canvas){
        try{
        	canvas.drawBitmap(carImage, scaleValue(this.getX()), this.getY() + 10, imagePaint);
        }
        catch (Exception e){

        }

    }

    private void drawOverlay(Canvas canvas){
    }

    private void drawTrail(Canvas canvas){
    }

    private void drawBadge(Canvas canvas){
        try{
            canvas.drawBitmap(badge, scaleValue((this.getX() + this.getWidth() / 2 - 10)), 1, borderPaint);
        }
        catch (Exception e){

        }
    }

    private void drawLabel(Canvas canvas){
        // The label sits at y + height when scale is 1 and rises as the car grows. For example,
        // with textSpacing 20 and scale 1.5 it is drawn at y + height - 10.
        canvas.drawText(label, scaleValue((this.getX() + this.getWidth() / 2 - 10)),
			this.getY() + this.getHeight() - scale * textSpacing + textSpacing, labelPaint);
    }

    private void drawBox(Canvas canvas){
        // left,top,right,bottom
        canvas.drawRect(scaleValue(getLeft()), getTop(),
                        scaleValue(getRight()), getBottom(), fillPaint);

        // border: top, right, bottom, left
        canvas.drawLine(scaleValue(getLeft()), getTop(), scaleValue(getRight()), getTop(), borderPaint);
        canvas.drawLine(scaleValue(getRight()), getTop(), scaleValue(getRight()), getBottom(), borderPaint);
        canvas.drawLine(scaleValue(getRight()), getBottom(), scaleValue(getLeft()), getBottom(), borderPaint);
        canvas.drawLine(scaleValue(getLeft()), getBottom(), scaleValue(getLeft()), getTop(), borderPaint);

        canvas.drawText(String.valueOf(rank), scaleValue(getTextX()), getTextY(), textPaint);
    }
    
    public float scaleValue(float value){
    	// Cancels the matrix scale on x so a car keeps its horizontal place while its size
    	// changes. With targetScale 1, scale 1.25 and x 100, this gives 80, which the 1.25 matrix
    	// draws back at 100.
    	return targetScale * value / scale;
    }
    
    public int getRight(){
        // Both right and bottom add baseX, so the box is a square baseX pixels wide starting at
        // (x, y).
        return baseX + (int) this.getX();
    }
    public int getBottom(){
        return baseX + (int) this.getY();
    }
    public int getLeft(){
        return (int) this.getX() + 0;
    }
    public int getTop(){
        return (int) this.getY() + 0;
    }
    public int getTextX(){
        return (int) (this.getX() + textOffsetX);
    }
    public int getTextY(){
        return (int)(this.getY() + textOffsetY);
    }

    public int compareRanks(CarObject car1, CarObject car2){
        int result = car1.getRank() - car2.getRank();
        if(result == 0)
        	return 1;
        return result;
    }

    public int compareRankTo(CarObject car){
        return compareRanks(this,car);
    }

    public static int getSpacing()
    {
        return CarObject.spacing;
    }

    @Override
    public void tick()
    {
        // For rank 3 and spacing 122, the target is 244. A car at x 200 then gets direction 1 and
        // moves by its velocity plus 3 each tick, while one past 244 moves back by 4.
        int newTarget = (getRank() - 1) * CarObject.getSpacing();
        
        // Debemos ir mas a la derecha de donde estamos?
        if( newTarget > (int) this.getX() )
        {
            // Change to direction AHEAD
            direction = 1;
            // Apply the current velocity
            moveX(getVelocityX());
            // change background to RED
            fillPaint.setColor(Color.RED);
            this.moveX(speed);
            // Fade image
            imagePaint.setAlpha(100);
        }
        else if( newTarget < (int) this.getX() )
        {
            // Change to direction BACK
            direction = -1;
            // change background to GREEN
            fillPaint.setColor(Color.GREEN);
            this.moveX(-speed-1);
            // Show image
            imagePaint.setAlpha(255);
        }
        else
        {
            // Change to direction STOP
            direction = 0;
            // The car stops only when its integer x equals the target exactly. Clearing velocity
            // keeps later ticks from adding drift.
            this.setVelocityX(0);
            fillPaint.setARGB(100, 55, 55, 55);
            // Show image
            imagePaint.setAlpha(255);
        }

        // While the scale changes, the physics run at 30 fps
        if(scale != targetScale){
        	// Uses the physics singleton, creating it if needed, so ticks keep pace with the 30
        	// fps drawing while the scale animates.
        	PhysicsThread.getInstance().setFps(30);
        }
    }

    public int getRank()
    {
        return this.rank;
    }
}
