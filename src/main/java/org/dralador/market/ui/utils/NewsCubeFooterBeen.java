/*
 * Plain holder for a footer's color string and a flag for whether it marks the last page, with a
 * getter and setter for each.
 */
package org.dralador.market.ui.utils;

public class NewsCubeFooterBeen {
    private String color;
    private boolean endPage;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public boolean getEndPage() {
        return endPage;
    }

    public void setEndPage(boolean endPage) {
        this.endPage = endPage;
    }
}
