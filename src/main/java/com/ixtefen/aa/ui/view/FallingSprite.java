/*
 * Models one falling sprite particle. Builder holds a pool of bitmaps loaded from five mipmap
 * resources, plus the speed, swing and random flags. Each sprite picks one bitmap at random. The
 * three-argument constructor also places the sprite at a random spot above the area and sets its
 * speed, scale and angle. Each draw calls update, which shifts x by sin(angle) times 10, adds
 * fallSpeed to y, and resets the sprite to just above the top once it leaves the area. The
 * one-argument constructor used by build sets no area, position, swing or Random instance, so
 * update and reset rely on the three-argument constructor.
 */
package com.ixtefen.aa.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.ixtefen.aa.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Clase FallingSprite que representa cada elemento animado.
 */
public class FallingSprite {

    /**
     * The swing value is divided by this to give radians, so a swing of 25 gives an angle of 0.5.
     */
    private static final float SWING_DIVISOR = 50.0F; //divides the swing to get the angle in radians
    /**
     * About half of pi, so the sprite never moves sideways by more than the full AMPLITUDE in one
     * step.
     */
    private static final float MAX_ANGLE = 1.5707964F; //maximum angle value
    private static final float MIN_ANGLE = -1.5707964F; //minimum angle value
    /**
     * Sideways step per update is sin(angle) times this, so an angle of 0.5 moves the sprite about
     * 4.8 pixels per frame.
     */
    private static final double AMPLITUDE = 10; //to simulate waves on the flakes
    /**
     * With drift on, each update shifts the angle by a random amount of at most 0.0025 radians in
     * either direction.
     */
    private static final double DRIFT_FACTOR = 0.0025; /*only used if drift is enabled
                                                         to speed up or down the horizontal drift*/
    private static final double FALLING_FACTOR = 0.1; /*only used if speed is variable
                                                        to speed up or down the fall speed*/
    private static final double INITIAL_FALLING_FACTOR = 1; //base falling speed factor

    /**
     * Set only by the three-argument constructor, and needed by every random branch in the update
     * methods.
     */
    public Random random;
    public float fallSpeed; /*final speed that depends on constant speed and,
                              if random speed is enabled, a random fall speed factor*/
    public float angle; /*sprite trajectory angle in radians, used to create a swing*/
    public Bitmap bitmap; /*current Sprite image*/
    public float x, y;

    public float height;/*used to set falling reset position*/
    public int areaWidth, areaHeight; /*area size, used for calculations of position and reset
                               for out of the area sprites*/
    public int startX; //initial position (random)
    public int speed, swing; //variable props
    public boolean randomSpeed,
            randomScale,
            randomAngle,
            randomDrift; /*only used if it is set to true for each of the effects,
                           indicates that the snowflake must behave randomly*/
    public Builder builder;

    /**
     * Default constructor
     */
    public FallingSprite(Builder builder) {
        this.builder = builder;
        this.speed = Builder.getSpeed(builder);
        Random r = new Random();
        // The bitmap pool must not be empty, since Random.nextInt rejects a bound of zero.
        int i1 = r.nextInt(Builder.getBitmaps(builder).size());
        this.bitmap = Builder.getBitmaps(builder).get(i1);
        this.randomSpeed = Builder.isRandomSpeed(builder);
        this.randomScale = Builder.isRandomScale(builder);
        this.randomAngle = Builder.isRandomAngle(builder);
        this.randomDrift = Builder.isRandomDrift(builder);
    }

    /**
     * Advanced Constructor
     **/
    public FallingSprite(Builder builder, int areaWidth, int areaHeight) {
        this.builder = builder;
        this.random = new Random();
        this.areaWidth = areaWidth;
        this.areaHeight = areaHeight;

        // x starts in [0, areaWidth) and y in [-areaHeight, 0), so sprites begin hidden above the
        // area at staggered heights. Both sizes must be positive.
        startX = random.nextInt(areaWidth);
        int startY = random.nextInt(areaHeight) - areaHeight;
        this.x = startX;
        this.y = startY;
        this.randomSpeed = Builder.isRandomSpeed(builder);
        this.randomScale = Builder.isRandomScale(builder);
        this.randomAngle = Builder.isRandomAngle(builder);
        this.randomDrift = Builder.isRandomDrift(builder);
        this.speed = Builder.getSpeed(builder);
        this.swing = Builder.getSwing(builder);
        this.fallSpeed = this.speed;
        int i = new Random().nextInt(Builder.getBitmaps(builder).size());
        this.bitmap = Builder.getBitmaps(builder).get(i);
        int width = bitmap.getWidth();

        // This height comes from the unscaled bitmap; scaleBitmap then sets it again from the
        // bitmap it picks.
        this.height = bitmap.getHeight();
        // These must run after random is assigned above, because each of them may draw from it.
        updateSpeed();
        scaleBitmap();
        updateAngle();
    }

    public final void sway() {
        x += Math.sin(angle) * AMPLITUDE;
        if (randomDrift)
            angle += (random.nextBoolean() ? -1 : 1) * (Math.random() * DRIFT_FACTOR);
    }

    public final void updateSpeed() {
        // The factor is 1 plus 0.1 times 1 to 3, so a speed of 10 gives 11, 12 or 13 pixels per
        // frame.
        if (randomSpeed)
            fallSpeed = speed * (float) (INITIAL_FALLING_FACTOR + (FALLING_FACTOR * (random.nextInt(3) + 1)));
        else
            fallSpeed = speed;
    }

    public final void updateAngle() {
        // A random angle lies between minus and plus swing/50; a fixed angle is exactly swing/50.
        // With a swing of 100, the angle is 2.0 before the clamp.
        if (randomAngle)
            angle = (float) ((random.nextBoolean() ? -1 : 1) * Math.random() * swing / SWING_DIVISOR);
        else
            angle = swing / SWING_DIVISOR;
        // The clamp only matters for a swing above about 78; a swing of 100 ends at 1.5707964.
        if (angle > MAX_ANGLE) angle = MAX_ANGLE;
        else if (angle < MIN_ANGLE) angle = MIN_ANGLE;
    }

    public final void fall() {
        // Canvas y grows downward, so a positive fallSpeed moves the sprite down.
        y += fallSpeed;
    }

    public void draw(Canvas canvas) {
        // Each draw advances the sprite by one step, so speed and sway are measured per frame, not
        // per unit of time.
        update();
        canvas.drawBitmap(bitmap, x, y, null);
    }

    public final void update() {
        sway();
        fall();
        // The sprite counts as out once its top passes the bottom edge, or once it is more than
        // one bitmap width past either side. reset changes x, y, speed and angle.
        if (y > areaHeight
                || x < -bitmap.getWidth() || x > areaWidth + bitmap.getWidth()) reset();
    }

    public final void scaleBitmap() {
        if (randomScale) {
            // The factor runs from 0.1 to 1.0 in steps of 0.1, so a 40-pixel bitmap becomes
            // between 4 and 40 pixels wide. The result is a new bitmap, and the shared pool entry
            // is left as it was.
            float factor = (random.nextInt(10) + 1) * 0.1f;
            float newWidth = bitmap.getWidth() * factor; //New width
            float newHeight = factor * bitmap.getHeight();//New height
            bitmap = Builder.scaleBitmap(bitmap, (int) newWidth, (int) newHeight);
        } else {
            bitmap = bitmap;
        }
        int width = bitmap.getWidth();
        this.height = bitmap.getHeight();
    }

    public final void reset() {
        // Setting y to minus the height puts the bitmap just above the top edge, fully hidden,
        // before it falls back in.
        y = -height;
        x = startX;
        updateSpeed();
        updateAngle();
    }

    //Builder static class
    public static final class Builder {
        public final List<Bitmap> bitmaps = new ArrayList<>(); //allowed sprite images for this sprite
        public int speed = 10; //speed of the Sprite fall
        public int swing; //angle of swing
        public boolean randomSpeed,
                randomAngle,
                randomDrift,
                randomScale; /*only used if it is set to true for each of the effects
                               indicates that the snowflake must behave randomly*/

        /**
         * Default constructor
         */
        public Builder(Context ctx) {
            // The pool always starts with these five resources, each drawn into a new bitmap at
            // its intrinsic size.
            this.bitmaps.add(toBitmap(ctx.getResources().getDrawable(R.mipmap.sprite1)));
            this.bitmaps.add(toBitmap(ctx.getResources().getDrawable(R.mipmap.sprite2)));
            this.bitmaps.add(toBitmap(ctx.getResources().getDrawable(R.mipmap.sprite3)));
            this.bitmaps.add(toBitmap(ctx.getResources().getDrawable(R.mipmap.sprite4)));
            this.bitmaps.add(toBitmap(ctx.getResources().getDrawable(R.mipmap.sprite5)));
            this.randomSpeed = false;
            this.randomScale = false;
            this.randomAngle = false;
            this.randomDrift = false;
        }

        /**
         * Sets the speeds angle parameters, can act randomly if this is set to true,
         * It affects the initial fall speeds.
         *
         * @param speed       positive integer
         * @param randomSpeed a boolean
         * @return this Builder instance, to chain calls
         */
        public Builder setSpeed(int speed, boolean randomSpeed) {
            this.speed = speed;
            this.randomSpeed = randomSpeed;
            return this;
        }

        /**
         * Scales all sprite images to the given size and sets whether
         * each sprite is scaled randomly
         *
         * @param scaleX      the new width in pixels
         * @param scaleY      the new height in pixels
         * @param randomScale true or false.
         * @return this Builder instance, to chain calls
         */
        public Builder setScales(int scaleX, int scaleY, boolean randomScale) {
            // Every pool bitmap is replaced by one of exactly scaleX by scaleY pixels, and random
            // scaling later shrinks from that size. Sprites pick their bitmap when they are built,
            // so this must be called before building them.
            for (int i = 0; i < bitmaps.size(); i++) {
                Bitmap bitmap = scaleBitmap(bitmaps.get(i), scaleX, scaleY);
                bitmaps.set(i, bitmap);
            }
            this.randomScale = randomScale;
            return this;
        }

        /**
         * Sets the angle swing parameter, can act randomly if this is set to true and
         * if it changes randomly on each sprite fall.
         *
         * @param swing       positive integer (0 means no swing)
         * @param randomAngle a boolean
         * @param randomDrift a boolean
         * @return this Builder instance, to chain calls
         */
        public Builder setSwing(int swing, boolean randomAngle, boolean randomDrift) {
            this.swing = swing;
            this.randomAngle = randomAngle;
            this.randomDrift = randomDrift;
            return this;
        }


        /**
         * Used to generate the Snowflake instance
         *
         * @return a new FallingSprite object.
         */
        public FallingSprite build() {
            return new FallingSprite(this);
        }


        /**
         * These static accessors return the builder's fields as they stand, so sprites copy the
         * settings made before they are built.
         */
        public static boolean isRandomDrift(Builder builder) {
            return builder.randomDrift;
        }

        public static boolean isRandomAngle(Builder builder) {
            return builder.randomAngle;
        }

        public static boolean isRandomScale(Builder builder) {
            return builder.randomScale;
        }

        public static boolean isRandomSpeed(Builder builder) {
            return builder.randomSpeed;
        }

        public static List<Bitmap> getBitmaps(Builder builder) {
            return builder.bitmaps;
        }

        public static int getSwing(Builder builder) {
            return builder.swing;
        }

        public static int getSpeed(Builder builder) {
            return builder.speed;
        }

        public static Bitmap toBitmap(Drawable drawable) {
            // The drawable must report a positive intrinsic size. A drawable that is not opaque
            // gets ARGB_8888 so its alpha is kept; an opaque one gets the smaller RGB_565.
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                    drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas);
            return bitmap;
        }

        public static Bitmap scaleBitmap(Bitmap bmp, int newWidth, int newHeight) {
            int width = bmp.getWidth();
            int height = bmp.getHeight();
            // The ratios are target size over source size; scaling 64 by 32 to 32 by 32 gives 0.5
            // and 1.0, applied through the matrix with filtering on.
            float scaleWidth = ((float) newWidth) / width; //Width ratio
            float scaleHeight = ((float) newHeight) / height;//Height ratio
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight); //Scaling
            return Bitmap.createBitmap(bmp, 0, 0, width, height, matrix, true);
        }
    }
}
