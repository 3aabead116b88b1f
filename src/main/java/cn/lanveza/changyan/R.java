package cn.lanveza.changyan;

public final class R {

    public static final class string {
        public static final int app__name = 2131099776;
    }
}
