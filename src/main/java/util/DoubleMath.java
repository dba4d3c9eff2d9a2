package util;

import java.math.BigDecimal;

public class DoubleMath {

    /**
     * @param scale A negative scale will be returned 0 double
     */
    public static double divide2(double v1, double v2, int scale) {
        if (scale < 0 || v2 <= 0 || v1 <= 0) return 0d;

        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

}
