package cn.qqtheme.framework.wheelpicker;

public final class R {

    public static final class attr {
        public static final int awv_centerTextColor = 2130772373;
        public static final int awv_dividerTextColor = 2130772375;
        public static final int awv_initialPosition = 2130772378;
        public static final int awv_isLoop = 2130772377;
        public static final int awv_itemsVisibleCount = 2130772376;
        public static final int awv_lineSpace = 2130772372;
        public static final int awv_outerTextColor = 2130772374;
        public static final int awv_scaleX = 2130772379;
        public static final int awv_textsize = 2130772371;
    }

    public static final class styleable {
        public static final int[] androidWheelView = new int[]{attr.awv_textsize, attr.awv_lineSpace, attr.awv_centerTextColor, attr.awv_outerTextColor, attr.awv_dividerTextColor, attr.awv_itemsVisibleCount, attr.awv_isLoop, attr.awv_initialPosition, attr.awv_scaleX};
        public static final int androidWheelView_awv_centerTextColor = 2;
        public static final int androidWheelView_awv_dividerTextColor = 4;
        public static final int androidWheelView_awv_initialPosition = 7;
        public static final int androidWheelView_awv_isLoop = 6;
        public static final int androidWheelView_awv_itemsVisibleCount = 5;
        public static final int androidWheelView_awv_lineSpace = 1;
        public static final int androidWheelView_awv_outerTextColor = 3;
        public static final int androidWheelView_awv_scaleX = 8;
        public static final int androidWheelView_awv_textsize = 0;
    }
}
