package app.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ShadowView extends View {

    public Paint shadowPaint;

    public ShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shadowPaint = new Paint();
        shadowPaint.setColor(Color.BLACK);
        // 使用软件绘制以支持阴影效果
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 设置阴影参数
        float shadowRadius = 10.0f; // 阴影模糊半径
        float shadowDy = 15.0f; // 阴影垂直偏移
        float shadowDx = 15.0f; // 阴影水平偏移
        int shadowColor = Color.GRAY; // 阴影颜色

        // 设置阴影画笔属性
        shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);

        // 绘制圆角阴影
        float cornerRadius = 75f; // 设置圆角半径
        // Fixed 200 by 200 pixels whatever the view size; with a 15 offset and a 10 blur the
        // shadow reaches about 225, so a smaller view clips it.
        RectF rect = new RectF(0, 0, 200, 200); // 绘制范围
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, shadowPaint);
    }
}
