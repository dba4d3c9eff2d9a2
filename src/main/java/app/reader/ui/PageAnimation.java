/*
 * Base state for a page-turn animation. It holds the view size, the gesture's start point, the
 * current touch point, the turn direction and a running flag, which callers and subclasses read
 * and set through plain accessors. Direction splits horizontal turns (none, next, pre) from
 * vertical ones (up, down) through IsHorizontal.
 */
package app.reader.ui;

import android.graphics.PointF;

/**
 * 动画基类
 */
public abstract class PageAnimation {

    public enum Direction {
        none(true),
        next(true),
        pre(true),
        up(false),
        down(false);

        public final boolean IsHorizontal;

        Direction(boolean isHorizontal) {
            this.IsHorizontal = isHorizontal;
        }

        /**
         * Returns a new array on every call, in declaration order, so callers may change it
         * without affecting others.
         */
        public static Direction[] allDirections() {
            return new Direction[]{Direction.none, Direction.next, Direction.pre, Direction.up, Direction.down};
        }
    }

    public float startX, startY;
    /**
     * setTouch changes this PointF in place, so anyone holding the reference sees each new touch.
     */
    public PointF touchPoint = new PointF();
    public int width, height;
    /**
     * Starts as none until a turn direction is set.
     */
    public Direction direction = Direction.none;
    public boolean running = false;

    /**
     * 构造函数
     *
     * @param w 视图宽度
     * @param h 视图高度
     */
    public PageAnimation(int w, int h) {
        this.width = w;
        this.height = h;
    }

    /**
     * 设置起始点的坐标
     *
     * @param x 横坐标
     * @param y 纵坐标
     */
    public void setStart(float x, float y) {
        this.startX = x;
        this.startY = y;
    }

    /**
     * 设置触碰点的坐标
     *
     * @param x 横坐标
     * @param y 纵坐标
     */
    public void setTouch(float x, float y) {
        this.touchPoint.x = x;
        this.touchPoint.y = y;
    }

    /**
     * 返回是否在运行中
     *
     * @return true表示正在运行，false表示未运行
     */
    public boolean isRunning() {
        return running;
    }

    public Direction getDirection() {
        return direction;
    }

    /**
     * 设置翻页的方向
     */
    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    /**
     * 设置是否在运行动画
     *
     * @param running true表示正在运行，false表示未运行
     */
    public void setRunning(boolean running) {
        this.running = running;
    }
}
