package org.dralador.market.ui.utils;

/**
 * 报价
 */
public class DiscountViewBuilder {
}
