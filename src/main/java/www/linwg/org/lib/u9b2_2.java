package www.linwg.org.lib;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Every implementer must supply all four methods; none has a default body.
 */
public interface u9b2_2 {

    /**
     * 用画笔把路径绘制到画布上
     * @param canvas 画布
     * @param path 路径
     * @param paint 画笔
     */
    void ঙ(Canvas canvas, Path path, Paint paint);

    void ভ(int value);

    void হ(int value);

    void onDestroy();
}
