package map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * Bitmap helpers for map markers.
 */
public final class BitmapUtils {

    /**
     * Width of the white ring around a cropped avatar, in dp.
     */
    private static final float RING_DP = 2f;

    private BitmapUtils() {
    }

    /**
     * The largest centred circle of the bitmap, ringed in white, on a transparent square: the
     * user's avatar as the location dot.
     */
    public static Bitmap cropCircle(Context context, Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        float radius = size / 2f;

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Shifts the source so that its centre square lands on the output.
        Matrix matrix = new Matrix();
        matrix.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        canvas.drawCircle(radius, radius, radius, paint);

        float ring = Math.min(RING_DP * context.getResources().getDisplayMetrics().density, radius / 4f);
        Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ring);
        ringPaint.setColor(Color.WHITE);
        canvas.drawCircle(radius, radius, radius - ring / 2f, ringPaint);
        return output;
    }
}
