package org.dralador.market.ui.model.bean.v2;

public class ShowSearchUserData extends ShowOffUserData {
}
