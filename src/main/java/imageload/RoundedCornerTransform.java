/*
 * A Glide bitmap transformation that takes the largest centered region of the source with the
 * target's aspect ratio and draws it with four separately sized rounded corners. transform first
 * picks the crop size, then scales the four radii from target pixels to crop pixels. It then
 * paints the source through a shifted BitmapShader into a pooled or new ARGB_8888 bitmap, clipped
 * by a rounded-rect path. The output keeps the crop's size rather than outWidth by outHeight.
 */
package imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.Glide;

import java.security.MessageDigest;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public class RoundedCornerTransform implements Transformation<Bitmap> {
    /**
     * The pool is taken from the Glide instance at construction and supplies both the output
     * bitmap and the returned resource.
     */
    public BitmapPool bitmapPool;

    public float topLeftRadius;
    public float bottomLeftRadius;
    public float topRightRadius;
    public float bottomRightRadius;

    public RoundedCornerTransform(Context context, float topLeftRadius, float bottomLeftRadius, float topRightRadius, float bottomRightRadius) {
        this.bitmapPool = Glide.get(context).getBitmapPool();

        this.topLeftRadius = topLeftRadius;
        this.bottomLeftRadius = bottomLeftRadius;
        this.topRightRadius = topRightRadius;
        this.bottomRightRadius = bottomRightRadius;
    }

    @Override
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        final Bitmap source = resource.get();

        int width;
        int height;
        // For a wide target the full source width is used: a 1000x800 source with a 400x200 target
        // gives a 1000x500 crop. If that crop is taller than the source, as with a 1000x400
        // source, the full height is used and the width becomes 800, giving 800x400.
        if (outWidth > outHeight) {
            float ratio_target = outHeight / (float) outWidth;
            width = source.getWidth();
            height = (int) (width * ratio_target);
            if (height > source.getHeight()) {
                height = source.getHeight();
                width = (int) (height * (outWidth / (float) outHeight));
            }
        } else if (outWidth < outHeight) {
            float ratio_target = outWidth / (float) outHeight;
            height = source.getHeight();
            width = (int) (height * ratio_target);
            if (width > source.getWidth()) {
                width = source.getWidth();
                height = (int) (width * (outHeight / (float) outWidth));
            }
        } else {
            // A square target uses the shorter source side for both sides.
            height = Math.min(source.getWidth(), source.getHeight());
            width = height;
        }
        // Radii are given in target pixels. For the 1000x500 crop of a 200-high target the factor
        // is 2.5, so a radius of 10 becomes 25.
        float ratio_origin = (float) height / outHeight;
        float topLeftRadius = this.topLeftRadius * ratio_origin;
        float topRightRadius = this.topRightRadius * ratio_origin;
        float bottomLeftRadius = this.bottomLeftRadius * ratio_origin;
        float bottomRightRadius = this.bottomRightRadius * ratio_origin;

        final Bitmap bitmap = bitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
        final Bitmap toTransform = (bitmap != null)
                ? bitmap
                : Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(toTransform);
        Paint paint = new Paint();
        final BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP);

        // This centers the crop. For a 1000x800 source and a 1000x500 crop, dy is 150, and the
        // shader is shifted up 150 so the middle band is drawn.
        int dx = (source.getWidth() - width) / 2;
        int dy = (source.getHeight() - height) / 2;
        if (dx != 0 || dy != 0) {
            final Matrix matrix = new Matrix();
            matrix.setTranslate(-dx, -dy);
            shader.setLocalMatrix(matrix);
        }

        paint.setShader(shader);
        paint.setAntiAlias(true);

        /**
         * 画出4个圆角
         */
        RectF rect = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());

        // addRoundRect reads x,y pairs in the order top-left, top-right, bottom-right,
        // bottom-left, which differs from the constructor's parameter order.
        float[] radius = new float[8];
        radius[0] = topLeftRadius;
        radius[1] = topLeftRadius;
        radius[2] = topRightRadius;
        radius[3] = topRightRadius;
        radius[4] = bottomRightRadius;
        radius[5] = bottomRightRadius;
        radius[6] = bottomLeftRadius;
        radius[7] = bottomLeftRadius;

        Path path = new Path();
        path.addRoundRect(rect, radius, Path.Direction.CW);
        canvas.drawPath(path, paint);

        return BitmapResource.obtain(toTransform, bitmapPool);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
