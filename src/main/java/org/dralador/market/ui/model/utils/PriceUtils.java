/*
 * Converts yuan prices to whole fen through BigDecimal.
 */
package org.dralador.market.ui.model.utils;

import java.math.BigDecimal;

/**
 * 价格的工具类，主要用于将元和分转换
 */
public class PriceUtils {

    private PriceUtils(){
    }

    /**
     * 将元转化成分
     */
    public static Integer toFen(String priceStr) {
        BigDecimal price = new BigDecimal(priceStr);
        // toBigInteger drops the fraction, so "12.345" gives 1234.
        String priceFenStr = price.multiply(new BigDecimal(100)).toBigInteger().toString();
        return Integer.valueOf(priceFenStr);
    }

    /**
     * 将元转化成分
     */
    public static Integer toFen(float priceFloat){
        // Going through Float.toString uses the short decimal form, so 19.99f gives 1999 rather
        // than 1998.
        BigDecimal price = new BigDecimal(Float.toString(priceFloat));
        String priceFenStr = price.multiply(new BigDecimal(100)).toBigInteger().toString();
        return Integer.valueOf(priceFenStr);
    }
}
