/*
 * Appends two cubic Bezier segments to an Android Path that together approximate a half circle
 * from one point to another, bulging to a side chosen by bLeft. The midpoint of the two points is
 * the circle centre and half their distance is the radius. The first segment runs to an apex one
 * radius from the centre, and the second runs from there to the end point. Points sharing the same
 * x take their own branch, because the bulge then goes sideways instead of up or down.
 */
package app.graphics.curve;

import android.graphics.Path;
import android.graphics.PointF;

/**
 * 两点间平滑曲线的计算
 */
public class CurvePathDrawer {

    /**
     * 两点之间绘制Bezier曲线
     *
     * @param startPoint Bezier起点
     * @param endPoint   Bezier终点
     * @param path       追加曲线的路径
     * @param bLeft      决定曲线向哪一侧弯曲
     */
    public static void drawCurve(PointF startPoint, PointF endPoint, Path path, boolean bLeft) {
        // Midpoint of the two points; e.g. (0,0) and (0,10) give (0,5).
        PointF center = new PointF(startPoint.x + (endPoint.x - startPoint.x) / 2,
                startPoint.y + (endPoint.y - startPoint.y) / 2);
        // Half the distance between the points, 5 in that example; identical points give 0, so
        // both segments collapse onto the start point.
        float radius = (float) Math.sqrt(
                Math.pow(center.x - startPoint.x, 2) + Math.pow(center.y - startPoint.y, 2));
        // 用三次Bezier逼近四分之一圆弧的系数
        float offset = 0.55191505f * radius;
        // The control point variables are reused: first for the segment to the apex, then
        // overwritten for the final segment drawn after the branches.
        float controlPoint1X = 0;

        float controlPoint1Y = 0;
        float controlPoint2X = 0;
        float controlPoint2Y = 0;
        // A vertical chord puts the apex beside the midpoint along x; isUp flips offset and radius
        // so that with y growing downward, bLeft bulges to the left of the direction of travel.
        if (startPoint.x == endPoint.x) {
            int isUp = endPoint.y - startPoint.y > 0 ? 1 : -1;
            offset = offset * isUp;

            radius = radius * isUp;
            // Trace (0,0) to (0,10) with bLeft: offset ≈ 2.76, so the first segment has controls
            // (2.76,0) and (5,2.24) and ends at (5,5).
            if (bLeft) {
                controlPoint1X = startPoint.x + offset;
                controlPoint1Y = startPoint.y;
                controlPoint2X = center.x + radius;
                controlPoint2Y = center.y - offset;
                // cubicTo starts from the path's current point, so the caller must already have
                // moved the path to startPoint.
                path.cubicTo(controlPoint1X, controlPoint1Y, controlPoint2X, controlPoint2Y, center.x + radius, center.y);

                controlPoint1X = center.x + radius;
                controlPoint1Y = center.y + offset;
                controlPoint2X = endPoint.x + offset;
                controlPoint2Y = endPoint.y;
            } else {
                controlPoint1X = startPoint.x - offset;
                controlPoint1Y = startPoint.y;
                controlPoint2X = center.x - radius;
                controlPoint2Y = center.y - offset;
                path.cubicTo(controlPoint1X, controlPoint1Y, controlPoint2X, controlPoint2Y, center.x - radius, center.y);

                controlPoint1X = center.x - radius;
                controlPoint1Y = center.y + offset;
                controlPoint2X = endPoint.x - offset;
                controlPoint2Y = endPoint.y;
            }

        } else {
            // Every other chord, diagonal ones included, puts the apex straight above or below the
            // midpoint at radius distance; isRight flips the signs when the end lies left of the
            // start.
            int isRight = endPoint.x - startPoint.x > 0 ? 1 : -1;
            offset = offset * isRight;
            radius = radius * isRight;
            if (bLeft) {
                controlPoint1X = startPoint.x;
                controlPoint1Y = startPoint.y - offset;
                controlPoint2X = center.x - offset;
                controlPoint2Y = center.y - radius;
                path.cubicTo(controlPoint1X, controlPoint1Y, controlPoint2X, controlPoint2Y, center.x, center.y - radius);

                controlPoint1X = center.x + offset;
                controlPoint1Y = center.y - radius;
                controlPoint2X = endPoint.x;
                controlPoint2Y = endPoint.y - offset;
            } else {
                controlPoint1X = startPoint.x;
                controlPoint1Y = startPoint.y + offset;
                controlPoint2X = center.x - offset;
                controlPoint2Y = center.y + radius;
                path.cubicTo(controlPoint1X, controlPoint1Y, controlPoint2X, controlPoint2Y, center.x, center.y + radius);

                controlPoint1X = center.x + offset;
                controlPoint1Y = center.y + radius;
                controlPoint2X = endPoint.x;
                controlPoint2Y = endPoint.y + offset;

            }
        }

        // The second segment ends exactly on endPoint, which leaves the path's current point there
        // for a following call.
        path.cubicTo(controlPoint1X, controlPoint1Y, controlPoint2X, controlPoint2Y, endPoint.x, endPoint.y);

    }
}
